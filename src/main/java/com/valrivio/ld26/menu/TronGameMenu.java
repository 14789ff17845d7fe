package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.event.KeyEvent;
import java.util.Random;

public class TronGameMenu extends Menu {

	public int x = 2;
	public int y = 2;
	public int dir = 1;
	
	public int ex = 380;
	public int ey = 0;
	public int edir = 2;
	
	Random random = new Random();
	
	public void tick(InputHandler input) {
		if(input.keys[KeyEvent.VK_UP]) {
			dir = 0;
		}
		if(input.keys[KeyEvent.VK_RIGHT]) {
			dir = 1;
		}
		if(input.keys[KeyEvent.VK_DOWN]) {
			dir = 2;
		}
		if(input.keys[KeyEvent.VK_LEFT]) {
			dir = 3;
		}
		
		if(dir == 0) y--;
		if(dir == 1) x++;
		if(dir == 2) y++;
		if(dir == 3) x--;
		
		// The enemy picks a random direction on about one tick in 50.
		if(random.nextInt(50) == 0) {
			edir = random.nextInt(4);
		}
		
		if(edir == 0) ey--;
		if(edir == 1) ex++;
		if(edir == 2) ey++;
		if(edir == 3) ex--;
		
		// Near an edge, the enemy is turned back inward. A later matching check overrides an
		// earlier one.
		if(ex >= 399) {
			edir = 3;
		}
		if(ey >= 239) {
			edir = 0;
		}
		if(ex <= 1) {
			edir = 1;
		}
		if(ey <= 1) {
			edir = 2;
		}
		
		// The player leaving the 400x240 area loses.
		if(x < 0 || y < 0 || x >= 400 || y >= 240) {
			menu = LevelSelectMenu.getInstance();
			LevelSelectMenu.getInstance().popup = new LosePopup();
		}
		// The enemy reaching x 399 or y 239, or going below 0, completes portal 8.
		if(ex < 0 || ey < 0 || ex >= 399 || ey >= 239) {
			menu = LevelSelectMenu.getInstance();
			LevelSelectMenu.getInstance().complete(8);
		}
	}
	
	public boolean cleared;
	
	public void render(Screen screen) {
		// Clearing only once lets both trails build up in the buffer.
		if(!cleared) {
			screen.clear(0);
			cleared = true;
		}
		
		screen.fill(x, y, 1, 1, 0xff00);
		screen.fill(ex, ey, 1, 1, 0xff0000);
		
		int xo = 0;
		int yo = 0;
		
		if(dir == 0) yo--;
		if(dir == 1) xo++;
		if(dir == 2) yo++;
		if(dir == 3) xo--;
		
		// A lookahead outside the pixel buffer reads as empty
		int index = x+xo+(y+yo)*screen.width;
		int col = index >= 0 && index < screen.pixels.length ? screen.pixels[index] : 0;
		
		// 0xff00 is the player's green and 0xff0000 the enemy's red. Only red ahead, the enemy
		// trail, loses. The player's own trail is harmless.
		if(col != 0xff00) {
			if(col == 0xff0000) {
				menu = LevelSelectMenu.getInstance();
				LevelSelectMenu.getInstance().popup = new LosePopup();
				System.out.println(col+", "+x+", "+y+", "+0xff00ff00);
			}
		}
		
		int exo = 0;
		int eyo = 0;
		
		if(edir == 0) eyo--;
		if(edir == 1) exo++;
		if(edir == 2) eyo++;
		if(edir == 3) exo--;
		
		int ecol = screen.pixels[ex+exo+(ey+eyo)*screen.width];
		
		// Any pixel ahead of the enemy that is neither black nor its own red completes portal 8.
		if(ecol != 0xff0000) {
			if(ecol != 0) {
				menu = LevelSelectMenu.getInstance();
				LevelSelectMenu.getInstance().complete(8);
			}
		}
	}
}
