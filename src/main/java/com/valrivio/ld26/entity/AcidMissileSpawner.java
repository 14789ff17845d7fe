/*
 * A stationary emitter, placed by tile coordinates, that fires an AcidMissile at the player's
 * current position on a fixed cycle.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class AcidMissileSpawner extends Entity {	
	public AcidMissileSpawner(int x, int y, int index) {
		this.x = x * 16;
		this.y = y * 16;
		
		// The starting delay is staggered by index. Index 3 gives 30, so the first shot comes on
		// tick 31, and later shots come every 241 ticks.
		this.shootDelay = index * 10;
	}
	
	public int shootDelay = 240;
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		shootDelay--;
		if (shootDelay < 0) {
			shootDelay = 240;
			
			double xd = level.player.x - x;
			double yd = level.player.y - y;
			
			// Adding 90 degrees and then taking sin and negative cos gives the direction vector
			// toward the player, scaled to 1.5 px per tick. With the player directly to the right,
			// the speeds are 1.5 and 0.
			double rotation = Math.toDegrees(Math.atan2(yd, xd)) + 90;
			double movementAngle = Math.toRadians(rotation);
			level.entities.add(new AcidMissile((int)x + 2, (int)y + 2, Math.sin(movementAngle) * 1.5, Math.cos(movementAngle) * -1.5));
		}
	}
}
