/*
 * A 32 by 32 death or win animation. When it ends, it resets the acid, spawns a new player, and on
 * a win returns to level select and marks the level complete.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;
import com.valrivio.ld26.menu.LevelSelectMenu;
import com.valrivio.ld26.menu.Menu;

public class PlayerDeath extends Entity {	
	public PlayerDeath(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public boolean win = false;
	
	public PlayerDeath win() {
		this.win = true;
		
		return this;
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 1) {
			animDelay = 0;
			
			anim++;
			// Ten frames, 0 to 9, advancing every second tick, so the animation ends after about
			// 20 ticks.
			if (anim > 9) {
				removed = true;
				
				level.acidHeight = level.h * 16 + 24;
				// A new player is created in both cases, including a win.
				level.player = new Player(level);
				level.entities.add(level.player);
				
				if (win) {
					Menu.menu = LevelSelectMenu.getInstance();
					LevelSelectMenu.getInstance().complete(level);
				}
			}
		}
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.drawTrans(Art.death, x - xScroll, y - yScroll, 0, anim * 32, 32, 32, 90);
	}
}
