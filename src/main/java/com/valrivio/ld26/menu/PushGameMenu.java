/*
 * Tug-of-war. The player's green bar starts at 100 of 200 px and loses 1 px every fifth tick,
 * while each fresh press of space adds 3. Going past 200 marks portal 7 complete; going below 0
 * returns to level select with a lose popup.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.event.KeyEvent;
import java.util.Random;

public class PushGameMenu extends Menu {

	public int player = 100;
	public int enemy;

	public boolean space;

	public void tick(InputHandler input) {
		super.updateShake();
		enemy++;
		// enemy counts 0..4, so the bar shrinks once per 5 ticks.
		if (enemy > 4) {
			enemy = 0;
			player--;
		}
		if (input.keys[KeyEvent.VK_SPACE]) {
			// space latches until the key is released, so holding it adds only once.
			if (!space) {
				space = true;
				player += 3;
				shakeScreen(random.nextInt(9) - 4, random.nextInt(9) - 4);
			}
		} else {
			space = false;
		}
		if (player > 200) {
			LevelSelectMenu.getInstance().complete(7);
			menu = LevelSelectMenu.getInstance();
		}
		if (player < 0) {
			menu = LevelSelectMenu.getInstance();
			LevelSelectMenu.getInstance().popup = new LosePopup();
		}
	}

	Random random = new Random();

	public boolean cleared = false;

	public void render(Screen screen) {
		screen.clear(0);
		// The green part is player px wide from x 100, and the red part fills the rest of the 200
		// px bar.
		screen.fill(100, 108, player, 24, 0xff00);
		screen.fill(100 + player, 108, 200 - player, 24, 0xff0000);
	}

}
