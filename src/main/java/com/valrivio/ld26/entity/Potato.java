/*
 * A 12 by 12 collectible inset 2 px into its tile. It cycles four frames, advancing every sixth
 * tick.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;
import com.valrivio.ld26.menu.LevelSelectMenu;

public class Potato extends Entity {	
	public Potato(int x, int y, int id) {
		ySize = 12;
		xSize = 12;
		
		this.x = x * 16 + 2;
		this.y = y * 16 + 2;
		
		this.id = id;
	}
	
	public int id;
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 5) {
			animDelay = 0;
			
			anim++;
			if (anim > 3) anim = 0;
		}
		
		// On contact it passes its id to LevelSelectMenu and removes itself. Unlike the hazards,
		// this check does not skip a removed player.
		if (intersects(level.player)) {
			LevelSelectMenu.getInstance().getPotato(id);
			removed = true;
		}
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.draw(Art.sprites, x - xScroll, y - yScroll, 0, 36 + anim * 12, 12, 12);
	}
}
