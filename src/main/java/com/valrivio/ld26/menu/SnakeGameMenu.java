/*
 * Runs a trail game. The head square moves one pixel per tick in the last chosen direction, and
 * render dims the whole screen a step each frame so the white trail fades. Running into bright
 * grey trail ahead of the head, or leaving the screen, loses.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class SnakeGameMenu extends Menu {

	/**
	 * Two positions repeat, (150,150) and (250,150), so these 16 entries cover 14 spots.
	 */
	public SnakeGameMenu() {
		pickups.add(new Pickup(100, 100));
		pickups.add(new Pickup(300, 100));
		pickups.add(new Pickup(100, 200));
		pickups.add(new Pickup(200, 200));
		pickups.add(new Pickup(50, 50));
		pickups.add(new Pickup(150, 150));
		pickups.add(new Pickup(50, 150));
		pickups.add(new Pickup(150, 150));
		pickups.add(new Pickup(200, 100));
		pickups.add(new Pickup(350, 100));
		pickups.add(new Pickup(150, 200));
		pickups.add(new Pickup(250, 200));
		pickups.add(new Pickup(100, 50));
		pickups.add(new Pickup(250, 150));
		pickups.add(new Pickup(250, 150));
		pickups.add(new Pickup(175, 150));
	}
	
	public int x = 198;
	public int y = 118;
	public int dir;
	
	public void tick(InputHandler input) {
		// With several keys held, the later check wins: RIGHT over DOWN over LEFT over UP. dir
		// starts at 0, so the head moves up before any key is pressed.
		if(input.keys[KeyEvent.VK_UP]) {
			dir = 0;
		}
		if(input.keys[KeyEvent.VK_LEFT]) {
			dir = 1;
		}
		if(input.keys[KeyEvent.VK_DOWN]) {
			dir = 2;
		}
		if(input.keys[KeyEvent.VK_RIGHT]) {
			dir = 3;
		}
		if(dir == 0) y--;
		if(dir == 1) x--;
		if(dir == 2) y++;
		if(dir == 3) x++;
		
		if(pickups.size() ==0){
			LevelSelectMenu.getInstance().complete(0);
			menu = LevelSelectMenu.getInstance();
		}
	}
	
	public ArrayList<Pickup> pickups = new ArrayList<Pickup>();
	public boolean cleared = false;
	
	public void render(Screen screen) {
		// The buffer is cleared only on the first frame and then kept, which is what leaves the
		// trail behind.
		if(!cleared) {
			screen.clear(0);
			cleared = true;
		}
		
		// Scaling by 254/255 drops every nonzero channel by exactly 1 per frame, so a white trail
		// pixel reaches 50 after 205 frames.
		for(int i = 0;i<screen.pixels.length;i++) {
			screen.pixels[i] = getCol(screen.pixels[i], 254);
		}
		
		screen.fill(x, y, 4, 4, 0xffffff);
		
		int xo = 0;
		int yo = 0;
		
		// For up and left the probe sits one pixel past the top-left corner. For down and right it
		// sits five pixels past, beyond the 4-pixel square.
		if(dir == 0) yo--;
		if(dir == 1) xo--;
		if(dir == 2) yo+=5;
		if(dir == 3) xo+=5;
		
		// A lookahead outside the pixel buffer reads as empty
		int index = x+xo+(y+yo)*screen.width;
		int col = index >= 0 && index < screen.pixels.length ? screen.pixels[index] : 0;
		
		// && binds before ||. A nonzero pixel with blue above 50 and red equal to blue, such as
		// fading trail, loses, and so does leaving the screen. Yellow pickups have blue 0 and
		// never trigger this.
		if(col != 0 && (col & 0xff) > 50 && (col >> 16 & 0xff) == (col & 0xff) || x < 0 || y < 0 || x > screen.width || y > screen.height) {
			menu = LevelSelectMenu.getInstance();
			LevelSelectMenu.getInstance().popup = new LosePopup();
		}
		
		Rectangle r = new Rectangle(x, y, 4, 4);
		
		// Pickups are collected here in render. tick completes portal 0 once the list is empty.
		// Duplicate positions are collected in the same frame.
		for(int i = 0;i<pickups.size();i++) {
			Pickup p = pickups.get(i);
			screen.fill(p.x, p.y, 4, 4, 0xffff00);
			Rectangle e = new Rectangle(p.x, p.y, 4, 4);
			if(e.intersects(r)) {
				p.removed = true;
				screen.fill(p.x, p.y, 4, 4, 0);
			}
			if(p.removed) {
				pickups.remove(i--);
			}
		}
	}
	
	class Pickup {
		
		public int x,y;
		public boolean removed = false;
		
		public Pickup(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
	
	/**
	 * Clamps brightness to 0 to 255 and scales each channel by brightness/255. The top byte is
	 * dropped, so 0xffffff at 254 gives 0xfefefe.
	 */
	public int getCol(int color, int brightness) {
		if (brightness < 0) brightness = 0;
		if (brightness > 255) brightness = 255;

		int r = (color >> 16) & 0xff;
		int g = (color >>  8) & 0xff; // Mask out the ones we don't need
		int b =  color        & 0xff;

		r = r * brightness / 255;
		g = g * brightness / 255;
		b = b * brightness / 255;

		return (r << 16) | (g << 8) | b;
	}
	
}
