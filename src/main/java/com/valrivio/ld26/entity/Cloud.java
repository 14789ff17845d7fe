/*
 * A background cloud that drifts right by 1/16 pixel per tick and is drawn in screen coordinates,
 * with no scroll applied. Each cloud that passes x 400 is replaced by exactly one new cloud, so
 * the number of clouds stays constant.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class Cloud extends Entity {
	public Cloud(double x, double y) {
		this.x = x;
		this.y = y;
		
		type = random.nextInt(2);
	}
	
	public int type;
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		x += 0.0625;
		
		if (x > 400) {
			// The new cloud starts at x -200 to -101 and y 0 to 49. From -200 it needs 9600 ticks
			// to cross to 400.
			level.clouds.add(new Cloud(random.nextInt(100) - 200, random.nextInt(50)));
			removed = true;
		}
	}
	
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.drawTrans(Art.clouds, x, y, 0, type * 16, 64, 16, 80);
	}
}
