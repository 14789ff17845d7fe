/*
 * A flame hazard with a 14 by 12 hitbox anchored at the top left of its tile. It removes the
 * player on contact and cycles four animation frames, advancing every third tick.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class Fire extends Entity {	
	public Fire(int x, int y) {
		ySize = 16;
		xSize = 16;
		xSize -= 2;
		ySize -= 4;
		
		this.x = x * 16;
		this.y = y * 16;
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 2) {
			animDelay = 0;
			
			anim++;
			if (anim > 3) anim = 0;
		}
		
		if (intersects(level.player) && !level.player.removed) {
			level.player.remove(level);
		}
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.drawTrans(Art.obstacles, x - xScroll, y - yScroll, 0, anim * 16, 16, 16, 90);
	}
}
