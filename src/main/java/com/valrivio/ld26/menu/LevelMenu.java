/*
 * Plays one Level as the current screen. Each tick applies shake, lets the level update with this
 * menu passed in, and Escape returns to level select.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;

import java.awt.event.KeyEvent;

public class LevelMenu extends Menu {

	public Level level;

	public LevelMenu(Level level) {
		this.level = level;
	}

	public void tick(InputHandler input) {
		super.updateShake();
		level.tick(input, this);
		if (input.keys[KeyEvent.VK_ESCAPE]) {
			menu = LevelSelectMenu.getInstance();
		}
	}

	public void render(Screen screen) {
		screen.clear(0xEEF2BF);
		level.render(screen);
	}

}
