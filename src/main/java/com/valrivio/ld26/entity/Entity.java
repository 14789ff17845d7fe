/*
 * The base class for all game objects: a pixel position, a hitbox size and a removed flag. tick
 * and render do nothing until a subclass overrides them. It also gives the box-overlap test and
 * the tile collision test that the subclasses use.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

import java.awt.Rectangle;
import java.util.Random;

public class Entity {
	public double x;
	public double y;
	
	public int xSize;
	public int ySize;
	
	public boolean removed = false;
	
	protected Random random = new Random();
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		
	}
	
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		
	}
	
	public void remove(Level level) {
		removed = true;
	}
	
	public boolean intersects(Entity e) {
        // Both boxes use positions truncated to int, so fractional movement is ignored in the
        // overlap test.
        Rectangle tr = new Rectangle((int)x, (int)y, xSize, ySize);
        Rectangle er = new Rectangle((int)e.x, (int)e.y, e.xSize, e.ySize);
        return tr.intersects(er);
    }
	
    /**
     * Checks every pixel of the hitbox moved by xm and ym and grown by 2 pixels on each side, and
     * fails if any of them lies on a solid tile. For a 16-wide box at xp 32, it scans x from 30 to
     * 49, which covers tiles 1 to 3.
     */
    public boolean canPass(Level level, double xm, double ym) {
        int xp = (int) (x + xm);
        int yp = (int) (y + ym);
        boolean canPass = true;
        for (int x = xp - 2; x < xp + xSize + 2; x++) {
            for (int y = yp - 2; y < yp + ySize + 2; y++) {
                int xt = x / 16;
                int yt = y / 16;
                if (level.getTile(xt, yt).solid) canPass = false;
            }
        }
        return canPass;
    }
}
