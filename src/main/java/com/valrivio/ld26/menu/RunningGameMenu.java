/*
 * Runs a side-scrolling lane dodger. The constructor scatters obstacles over a 75-column by 5-lane
 * grid. tick scrolls pos 3 pixels per tick, steps the player between lanes and checks for hits,
 * while render draws the lanes, scrolling markers, obstacles, player square and a green finish
 * line at 2400. Passing pos 2400 completes portal 6, and touching an obstacle loses.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.event.KeyEvent;
import java.util.Random;

public class RunningGameMenu extends Menu {

	public int lane = 3;
	
	public int pos;
	
	Random random = new Random();
	
	public boolean toggle;
	
	public RunningGameMenu() {
		for(int x=0;x<5;x++) {
			for(int y=0;y<75;y++) {
				// tiles is indexed [column][lane], and each cell holds an obstacle with a 1-in-15
				// chance.
				tiles[y][x] = random.nextInt(15) == 0;
			}
		}
	}
	
	public void render(Screen screen) {
		screen.clear(0);
		
		for(int i = 0;i<5;i++) {
			screen.fill(0, i*32+41, 400, 30, 0xffffff);
		}
		
		// pos % 400 wraps these seven markers so they repeat every 400 pixels.
		screen.fill(700-pos%400, 0, 2, 240, 0);
		screen.fill(600-pos%400, 0, 2, 240, 0);
		screen.fill(500-pos%400, 0, 2, 240, 0);
		screen.fill(400-pos%400, 0, 2, 240, 0);
		screen.fill(300-pos%400, 0, 2, 240, 0);
		screen.fill(200-pos%400, 0, 2, 240, 0);
		screen.fill(100-pos%400, 0, 2, 240, 0);
		
		for(int x = 0;x<75;x++) {
			for(int y=0;y<5;y++) {
				if(tiles[x][y]) {
					screen.fill(x*32-pos, y*32+42, 28, 28, 0xff0000);
				}
			}
		}
		
		screen.fill(4, lane*32+42, 28, 28, 0xffff00);
		
		screen.fill(2400-pos, 0, 2, 240, 0xff00);
	}

	public boolean[][] tiles = new boolean[75][5];
	
	public void tick(InputHandler input) {
		pos+=3;
		
		if(pos > 2400) {
			LevelSelectMenu.getInstance().complete(6);
			menu = LevelSelectMenu.getInstance();
		}
		
		if(input.keys[KeyEvent.VK_UP] || input.keys[KeyEvent.VK_DOWN]){
			// Holding a key moves only one lane. Another move needs a release first. lane stays
			// within 0 to 4.
			if(!toggle) {
				if(input.keys[KeyEvent.VK_UP]) {
					lane--;
				}else {
					lane++;
				}
				if(lane < 0) {
					lane = 0;
				}
				if(lane > 4) {
					lane = 4;
				}
			}
			toggle = true;
		}else {
			toggle = false;
		}
		for(int x = 0;x<75;x++) {
			for(int y=0;y<5;y++) {
				if(tiles[x][y]) {
					// A hit needs the column's screen x from 1 to 31 in the player's lane. Column
					// 5, at x 160, hits for pos 129 to 159, and column 0 can never hit.
					if(x*32-pos < 32 && x*32-pos > 0 && y == lane) {
						menu = LevelSelectMenu.getInstance();
						LevelSelectMenu.getInstance().popup = new LosePopup();
					}
				}
			}
		}
		
	}
	
}
