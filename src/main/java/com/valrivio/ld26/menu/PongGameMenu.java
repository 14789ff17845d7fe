/*
 * Pong against a computer paddle. The player moves the right paddle p2 with up/down, and the left
 * paddle p1 follows the ball. tick moves everything and tests hits. Any change to bxv before the
 * paddle tests, from the cap or a side wall, calls restart, which scores the point, resets the
 * positions and, once either side reaches two, returns to level select. It marks portal 4 complete
 * if the player won. render fades the previous frame and draws scores, ball and paddles.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.event.KeyEvent;
import java.util.Random;

public class PongGameMenu extends Menu {

	/**
	 * Whose turn it is to return the ball: each paddle reflects only on its turn, so a ball still
	 * overlapping a paddle is not bounced twice. It starts false because the ball first moves
	 * right, toward the player.
	 */
	public boolean activeP1;

	/**
	 * Top edge of each 32 px tall paddle, clamped to 2..206 in tick.
	 */
	public int p1 = 104, p2 = 104;
	public int bx = 172, by = 112;
	public int bxv = 1, byv = 1;

	public int p1wins, p2wins;

	public String msg;

	public void restart() {
		// A ball still left of 180 when a point ends hit the left side, so the point goes to the
		// player, whose score is p2wins.
		if (bx < 180) {
			msg = "You Win";
			p2wins++;
		} else {
			msg = "You Lose";
			p1wins++;
		}
		p1 = p2 = 104;
		bx = 172;
		by = 112;
		bxv = byv = 1;
		activeP1 = false;
		if (p1wins >= 2) {
			menu = LevelSelectMenu.getInstance();
			LevelSelectMenu.getInstance().popup = new LosePopup();
		} else if (p2wins >= 2) {
			LevelSelectMenu.getInstance().complete(4);
			menu = LevelSelectMenu.getInstance();
		}
	}

	Random random = new Random();

	public void tick(InputHandler input) {
		super.updateShake();
		if (input.keys[KeyEvent.VK_UP])
			p2 -= 3;
		if (input.keys[KeyEvent.VK_DOWN])
			p2 += 3;
		// The computer paddle moves only when bx is even; with bxv = 1 that is every other tick.
		if (bx % 2 == 0) {
			// Moves the paddle so its middle, 16 px down, follows the ball's top edge.
			if (p1 + 16 <= by)
				p1++;
			else
				p1--;
		}
		if (p1 < 2)
			p1 = 2;
		if (p1 > 206)
			p1 = 206;
		if (p2 < 2)
			p2 = 2;
		if (p2 > 206)
			p2 = 206;
		bx += bxv;
		by += byv;
		// oldBxv keeps the velocity from before the checks below; any change to bxv, from the cap
		// or a side wall, calls restart.
		int oldBxv = bxv;
		if (bxv > 8)
			bxv = 8;
		if (bx < 2)
			bxv = -bxv;
		if (by < 2)
			byv = -byv;
		if (bx > 390)
			bxv = -bxv;
		if (by > 230)
			byv = -byv;
		if (oldBxv != bxv)
			restart();
		// Tests each pixel of the 8x8 ball against each pixel of the paddle columns, x 2..9 on the
		// left and 390..397 on the right.
		for (int bxp = bx; bxp < bx + 8; bxp++)
			for (int byp = by; byp < by + 8; byp++) {
				for (int xp = 2; xp < 10; xp++)
					for (int yp = p1; yp < p1 + 32; yp++) {
						if (bxp == xp && byp == yp && activeP1) {
							shakeScreen(random.nextInt(20) - 10, random.nextInt(20) - 10);
							activeP1 = false;
							bxv = -bxv;
							int i = random.nextInt(3);
							if (i == 0)
								byv = -1;
							if (i == 1)
								byv = 0;
							if (i == 2)
								byv = 1;
							// An extra step along the new velocity moves the ball away from the
							// paddle.
							bx += bxv;
							by += byv;
						}
					}
				for (int xp = 390; xp < 398; xp++)
					for (int yp = p2; yp < p2 + 32; yp++) {
						if (bxp == xp && byp == yp && !activeP1) {
							shakeScreen(random.nextInt(15) - 7, random.nextInt(15) - 7);
							activeP1 = true;
							bxv = -bxv;
							int i = random.nextInt(3);
							if (i == 0)
								byv = -1;
							if (i == 1)
								byv = 0;
							if (i == 2)
								byv = 1;
							bx += bxv;
							by += byv;
							// Each return by the player speeds the ball up by one: bxv 1 becomes
							// -1 and then -2.
							if (bxv > 0)
								bxv++;
							else
								bxv--;
						}
					}
			}
	}

	public int getCol(int color, int brightness) {
		if (brightness < 0)
			brightness = 0;
		if (brightness > 255)
			brightness = 255;
		int r = color >> 16 & 0xff;
		int g = color >> 8 & 0xff;
		int b = color & 0xff;
		// Red-dominant pixels get 50 more brightness, added after the clamp.
		if (r > g && r > b)
			brightness += 50;
		r = r * brightness / 255;
		g = g * brightness / 255;
		b = b * brightness / 255;
		return r << 16 | g << 8 | b;
	}

	public boolean cleared = false;

	public void render(Screen screen) {
		// The screen is cleared only on the first frame; after that each frame scales old pixels
		// by 210/255.
		if (!cleared) {
			cleared = true;
			screen.clear(0);
		}
		for (int x = 0; x < screen.width; x++) {
			for (int y = 0; y < screen.height; y++) {
				screen.pixels[x + y * screen.width] = getCol(screen.pixels[x + y * screen.width], 210);
			}
		}
		if (msg != null) {
			// Centred with 2 px per character. msg is drawn once, and the fade then dims it over
			// the following frames.
			screen.draw(msg, screen.width / 2 - msg.length() * 2, 2);
			msg = null;
		}
		screen.drawWhite("" + p1wins, 20, 2);
		screen.drawWhite("" + p2wins, screen.width - 26, 2);
		screen.fill(bx, by, 8, 8, 0xffffff);
		screen.fill(2, p1, 8, 32, 0xffffff);
		screen.fill(390, p2, 8, 32, 0xffffff);
	}

}
