/*
 * A small shooter game. The player's square moves along the bottom with the arrow keys and fires
 * with space, while a 10 by 3 grid of enemies creeps down and fires back. tick handles input, the
 * shot cooldown, the shared moveDelay counter and particle motion. render both draws and advances
 * enemies, bullets and enemy bullets, so their motion is tied to how often render runs. Emptying
 * the enemy list marks portal 1 complete; touching an enemy bullet returns to level select with a
 * lose popup.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Random;

public class InvadersGameMenu extends Menu {

	/**
	 * Top-left of the player's 8x8 square; tick clamps x to 2..390 and never changes y.
	 */
	public int x = 198, y = 220;

	/**
	 * Ticks left before the next shot; a shot sets it to 15, so holding space fires one bullet
	 * every 15 ticks.
	 */
	public int shootDelay = 0;

	public void tick(InputHandler input) {
		super.updateShake();
		if (shootDelay > 0)
			shootDelay--;
		if (input.keys[KeyEvent.VK_LEFT]) {
			x--;
		}
		if (input.keys[KeyEvent.VK_RIGHT]) {
			x++;
		}
		if (input.keys[KeyEvent.VK_SPACE] && shootDelay == 0) {
			// The offset of 2 centres the 4x4 bullet in the 8x8 player square.
			bullets.add(new Bullet(x + 2, y + 2));
			shootDelay = 15;
		}
		if (enemies.size() == 0) {
			LevelSelectMenu.getInstance().complete(1);
			menu = LevelSelectMenu.getInstance();
		}
		if (x < 2)
			x = 2;
		if (x > 390)
			x = 390;
		// moveDelay counts 29 down to 0 and is reset on the next tick, so between ticks it rests
		// at 0 once every 30 ticks; a render in that gap moves each enemy down one pixel.
		if (moveDelay < 1)
			moveDelay = 30;
		if (moveDelay > 0)
			moveDelay--;
		for (Particle p : particles) {
			p.update();
		}
	}

	public ArrayList<Particle> particles = new ArrayList<Particle>();

	/**
	 * Single-pixel debris. Speeds are stored doubled and halved when applied, so drag and gravity
	 * act in half-pixel steps.
	 */
	class Particle {
		public int x, y;
		public int col;
		public int xSpeed, ySpeed;

		public Particle(int x, int y, int col, int xSpeed, int ySpeed) {
			this.x = x;
			this.y = y;
			this.col = col;
			// Example: an xSpeed of 7 is stored as 14; the first update lowers it to 13 and moves
			// x by 6.
			this.xSpeed = xSpeed * 2;
			this.ySpeed = ySpeed * 2;
		}

		public void render(Screen screen) {
			screen.fill(x, y, 1, 1, col);
		}

		/**
		 * Horizontal speed decays by one stored unit toward zero, and vertical speed grows until 6
		 * (3 px per update), which makes the debris fall.
		 */
		public void update() {
			if (xSpeed > 0)
				xSpeed--;
			if (xSpeed < 0)
				xSpeed++;
			if (ySpeed < 6)
				ySpeed++;
			// Integer division truncates toward zero, so a stored speed of 1 or -1 no longer moves
			// the particle.
			x += xSpeed / 2;
			y += ySpeed / 2;
		}
	}

	public ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	public ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	public ArrayList<EnemyBullet> ebullets = new ArrayList<EnemyBullet>();

	Random random = new Random();

	public InvadersGameMenu() {
		// Columns start at x 16, 56, ... 376 and rows at y 0, 40, 80. Each enemy gets a random
		// first delay of 0..359 so the first shots are spread out.
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 3; y++) {
				enemies.add(new Enemy(x * 40 + 16, y * 40, random.nextInt(360)));
			}
	}

	class Enemy {
		public int x, y;
		public int shootDelay;
		public boolean removed = false;

		public Enemy(int x, int y, int shootDelay) {
			this.x = x;
			this.y = y;
			this.shootDelay = shootDelay;
		}
	}

	class Bullet {
		public int x, y;
		public boolean removed = false;

		public Bullet(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	class EnemyBullet {
		public int x, y;
		public boolean removed = false;

		public EnemyBullet(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	public boolean cleared = false;

	public int moveDelay = 0;

	public void render(Screen screen) {
		// Instead of clearing, each frame scales every pixel to 240/255, so moving objects leave
		// fading trails.
		for (int i = 0; i < screen.pixels.length; i++) {
			screen.pixels[i] = getCol(screen.pixels[i], 240);
		}
		screen.fill(x, y, 8, 8, 0xffffff);
		for (int i = 0; i < enemies.size(); i++) {
			Enemy p = enemies.get(i);
			screen.fill(p.x, p.y, 8, 8, 0xff0000);
			p.shootDelay--;
			if (p.shootDelay <= 0) {
				p.shootDelay = 360;
				ebullets.add(new EnemyBullet(p.x + 2, p.y + 2));
			}
			if (moveDelay == 0)
				p.y++;
			// Hits are flagged in the bullet loop below, which runs after this loop, so a hit
			// enemy is drawn once more and removed on the next render. The i-- keeps the index on
			// the element that slid into this slot.
			if (p.removed) {
				enemies.remove(i--);
				for (int e = 0; e < 15; e++) {
					particles.add(new Particle(p.x + 2, p.y + 2, 0xffbc00, random.nextInt(15) - 7, random.nextInt(15) - 7));
				}
				shakeScreen(random.nextInt(15) - 7, random.nextInt(15) - 7);
			}
		}
		for (int i = 0; i < bullets.size(); i++) {
			Bullet p = bullets.get(i);
			p.y--;
			if (p.y < 0)
				p.removed = true;
			screen.fill(p.x, p.y, 4, 4, 0xffffff);
			// A 4x4 bullet box tested against each 8x8 enemy box; one bullet that overlaps two
			// enemies flags both.
			Rectangle br = new Rectangle(p.x, p.y, 4, 4);
			for (int io = 0; io < enemies.size(); io++) {
				Enemy e = enemies.get(io);
				Rectangle er = new Rectangle(e.x, e.y, 8, 8);
				if (er.intersects(br)) {
					e.removed = true;
					p.removed = true;
				}
			}
			if (p.removed) {
				bullets.remove(i--);
			}
		}
		Rectangle r = new Rectangle(x, y, 8, 8);
		for (int i = 0; i < ebullets.size(); i++) {
			EnemyBullet e = ebullets.get(i);
			e.y++;
			Rectangle er = new Rectangle(e.x, e.y, 4, 4);
			if (er.intersects(r)) {
				menu = LevelSelectMenu.getInstance();
				LevelSelectMenu.getInstance().popup = new LosePopup();
			}
			screen.fill(e.x, e.y, 4, 4, 0xff0000);
		}
		for (Particle p : particles) {
			p.render(screen);
		}
	}

	/**
	 * Scales each colour channel by brightness/255, with brightness clamped to 0..255. Example:
	 * 0xff0000 at 240 gives a red of 255*240/255 = 240, so 0xf00000. The top byte is dropped.
	 */
	public int getCol(int color, int brightness) {
		if (brightness < 0)
			brightness = 0;
		if (brightness > 255)
			brightness = 255;
		int r = color >> 16 & 0xff;
		int g = color >> 8 & 0xff;
		int b = color & 0xff;
		r = r * brightness / 255;
		g = g * brightness / 255;
		b = b * brightness / 255;
		return r << 16 | g << 8 | b;
	}

}
