/*
 * A stationary emitter that adds an AcidBall on its own tile every 121 ticks, after a first delay
 * of index*10+1 ticks.
 */
package com.valrivio.ld26.entity;

import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class AcidSpawner extends Entity {	
	public AcidSpawner(int x, int y, int index) {
		this.x = x * 16;
		this.y = y * 16;
		
		this.shootDelay = index * 10;
	}
	
	public int shootDelay = 120;
	
	public void tick(InputHandler input, Level level, LevelMenu menu) {
		shootDelay--;
		if (shootDelay < 0) {
			shootDelay = 120;
			
			// Divides back to tile coordinates because the AcidBall constructor multiplies by 16.
			level.entities.add(new AcidBall((int)x / 16, (int)y / 16));
		}
	}
}
