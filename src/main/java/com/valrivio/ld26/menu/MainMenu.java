/*
 * Title screen. tick tracks whether the mouse is over the start button, and a left click there
 * switches the global menu to the info screen. render draws the backdrop, the button and three
 * lines of story text.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;

public class MainMenu extends Menu {

	public boolean start;

	public void tick(InputHandler input) {
		start = false;
		// Inclusive hit box around the button drawn at 176,94.
		if (input.mouseX >= 174 && input.mouseX <= 224 && input.mouseY >= 94 && input.mouseY <= 118) {
			start = true;
		}
		if (input.left && start) {
			menu = new InfoMenu();
		}
	}

	public void render(Screen screen) {
		screen.draw(Art.menu, 0, 0, 0, 0, 400, 240);
		screen.draw(Art.gui, 176, 94, 0, start ? 24 : 0, 48, 24);

		String msg = "You are a video game character from a simple game".toUpperCase();
		// Centres on x = 200 by assuming 6 px per character.
		screen.draw(msg, 200 - msg.length() * 3, 174);

		msg = "Somehow you have fallen out into a confusing world".toUpperCase();
		screen.draw(msg, 200 - msg.length() * 3, 184);

		msg = "Search through levels to try and find your original game".toUpperCase();
		screen.draw(msg, 200 - msg.length() * 3, 194);
	}

}
