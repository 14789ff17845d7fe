/*
 * A 12 by 12 projectile that moves in a straight line by its per-tick pixel speeds and removes the
 * player on contact. It removes itself as soon as its next step would come near a solid tile.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class AcidMissile extends Entity {
	public double xSpeed;
	public double ySpeed;
	
	public AcidMissile(int x, int y, double xSpeed, double ySpeed) {
		ySize = 16 - 4;
		xSize = 16 - 4;
		this.x = x;
		this.y = y;
		
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		animDelay++;
		if (animDelay > 2) {
			animDelay = 0;
			
			anim++;
			if (anim > 7) anim = 0;
		}
		
		if (intersects(level.player) && !level.player.removed) {
			level.player.remove(level);
		}
		
		// canPass tests a box 2 pixels wider on each side, so the missile is removed just before
		// it reaches a wall.
		if (canPass(level, xSpeed, ySpeed)) {
			x += xSpeed;
			y += ySpeed;
		} else removed = true;
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		// Drawn 2 pixels to the left so the 16-pixel sprite sits centred over the 12-pixel hitbox.
		screen.drawTrans(Art.sprites, x - xScroll - 2, y - yScroll, 112, anim * 16, 16, 16, 90);
	}
}
