package com.valrivio.ld26.entity;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.LevelMenu;

public class AcidBall extends Entity {	
	public AcidBall(int x, int y) {
		// 12 by 12 hitbox, inset 2 px inside the tile.
		ySize = 16 - 4;
		xSize = 16 - 4;
		this.x = x * 16 + 2;
		this.y = this.origY = y * 16 + 2;
	}
	
	public int origY;
	
	public double ySpeed = 4;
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
		
		// The ball rises 4 px, then 0.1 less each tick, and falls at most 3 px. It climbs for 40
		// ticks, about 82 px, and is removed once it drops below its start.
		y -= ySpeed;
		ySpeed -= 0.1;
		if (ySpeed <= -3) ySpeed = -3;
		if (y > origY) removed = true;
	}
	
	public int anim;
	public int animDelay;
	public void render(Screen screen, Level level, int xScroll, int yScroll) {
		screen.drawTrans(Art.sprites, x - xScroll - 2, y - yScroll, 112, anim * 16, 16, 16, 90);
	}
}
