/*
 * The level goal, drawn 3 px above its tile. When the live player touches it, the player is
 * snapped onto it and Player.win adds the winning PlayerDeath.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class Portal extends Entity {	
	public Portal(int x, int y) {
		ySize = 16;
		xSize = 16;
		
		this.x = x * 16;
		this.y = y * 16 - 3;
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 2) {
			animDelay = 0;
			
			anim++;
			if (anim > 4) anim = 0;
		}
		
		// Player.win sets removed, so the removed check lets the win fire only once.
		if (intersects(level.player) && !level.player.removed) {
			level.player.x = x;
			level.player.y = y + 4;
			level.player.win(level);
		}
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.drawTrans(Art.sprites, x - xScroll, y - yScroll, 96, anim * 16, 16, 16, 90);
	}
}
