/*
 * The controllable character: horizontal acceleration with friction, gravity, jumping, wall jumps
 * and a slower fall while holding space in the air. Death and winning both add a PlayerDeath
 * effect, which later respawns the player.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

import java.awt.event.KeyEvent;

public class Player extends Entity {
	public Player(Level level) {
		ySize = 16;
		xSize = 16;
		// The hitbox is 16 by 18. tick sets it back to this size every tick.
		ySize += 2;
		
		x = level.spawnX;
		y = level.spawnY;
	}
	
	public boolean left = false;
	public boolean toggle = false;
	public double fallSpeed;
	public double xSpeed;
	
	public void remove(Level level) {
		removed = true;
		
		level.entities.add(new PlayerDeath(level.player.x - 8, level.player.y - 12));
	}
	
	public void win(Level level) {
		removed = true;
		
		level.entities.add(new PlayerDeath(level.player.x - 8, level.player.y - 12).win());
	}
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		
		if (input.keys[KeyEvent.VK_SPACE]) {
			// Fully airborne: space lowers fallSpeed by 0.05, which cancels half of the 0.1
			// gravity added below.
			if (canPass(level, 0, 1) && canPass(level, 1, 0) && canPass(level, -1, 0)) {
				fallSpeed -= 0.05;
			} else if (!canPass(level, 1, 0)) {
				// toggle is true only on the first tick after space was released, so a wall jump
				// needs a fresh press. It pushes 3 px away from the wall and sets fallSpeed to
				// -2.6 upward.
				if (toggle) {
					xSpeed -= 3;
					fallSpeed = -2.6;
				}
			} else if (!canPass(level, -1, 0)) {
				if (toggle) {
					xSpeed += 3;
					fallSpeed = -2.6;
				}
			} else fallSpeed = -2.6;
			toggle = false;
		} else toggle = true;
		
		if (input.keys[KeyEvent.VK_LEFT]) {
			if (xSpeed > -3) xSpeed -= 0.1;
		} else if (input.keys[KeyEvent.VK_RIGHT]) {
			if (xSpeed < 3) xSpeed += 0.1;
		}
		
		if (xSpeed > 0.1 || xSpeed < -0.1) {
			animDelay++;
			if (animDelay > 2) {
				animDelay = 0;
				
				anim++;
				if (anim > 5) anim = 0;
			}
		}
		// Friction of 0.05 per tick. Speeds within 0.05 of zero snap to 0.
		if (xSpeed > 0.05) xSpeed -= 0.05; else if (xSpeed < -0.05) xSpeed += 0.05; else xSpeed = 0;
		
		xSize = 16;
		ySize = 18;
		
		if (!canPass(level, xSpeed, 0)) {
			menu.shakeScreen(0, (int)xSpeed);
			// When the full step is blocked, the player moves toward the wall 1 px at a time. With
			// xSpeed 2.4, i takes the values 0, 1 and 2, which is three steps.
			for (int i = 0; i < xSpeed; i++) {
				if (canPass(level, 1, 0)) {
					x += 1;
				}
			}
			for (int i = 0; i > xSpeed; i--) {
				if (canPass(level, -1, 0)) {
					x -= 1;
				}
			}
			xSpeed = 0;
		} else {
			x += xSpeed;
		}
		
		if (canPass(level, 0, fallSpeed)) {
			y += fallSpeed;
			fallSpeed += 0.1;
		} else {
			menu.shakeScreen(0, (int)fallSpeed);
			fallSpeed = 0;
		}
		// While touching a wall, falling is capped at 1 px per tick, which makes the player slide.
		// Otherwise the cap is 5.
		if (!canPass(level, 1, 0) || !canPass(level, -1, 0)) if (fallSpeed > 1) fallSpeed = 1;
		if (fallSpeed > 5) fallSpeed = 5;
		
		// Dies once the bottom of the hitbox is below the acid line.
		if (level.acid && y + ySize > level.acidHeight) remove(level);
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.draw(Art.sprites, x - xScroll, y - yScroll - 2, 0, 0, 16, 18);
		screen.drawTrans(Art.sprites, x - xScroll, y - yScroll, anim * 16, 18, 16, 18, 80);
	}
}
