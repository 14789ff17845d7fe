/*
 * A 16 by 16 acid tile, placed by tile coordinates, that removes the player on contact. Each tick
 * it advances a five-frame animation. top chooses which sprite column is drawn.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class Acid extends Entity {
	public boolean top = false;
	
	public Acid(int x, int y, boolean top) {
		ySize = 16;
		xSize = 16;
		this.x = x * 16;
		this.y = y * 16;
		this.top = top;
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 2) {
			animDelay = 0;
			
			anim++;
			// Frames 0 to 4 cycle, and the frame advances every third tick.
			if (anim > 4) anim = 0;
		}
		
		// The removed check makes Player.remove, and the death effect it adds, run only once per
		// death.
		if (intersects(level.player) && !level.player.removed) {
			level.player.remove(level);
		}
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		if (!top) screen.drawTrans(Art.acid, x - xScroll, y - yScroll, 0, anim * 16, 16, 16, 90);
		else screen.drawTrans(Art.acid, x - xScroll, y - yScroll, 16, anim * 16, 16, 16, 90);
	}
}
