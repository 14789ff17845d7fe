/*
 * Base class for every screen. The static menu field holds the active screen, and subclasses
 * switch screens by assigning to it. Screen shake is a damped swing: shakeScreen adds to a target,
 * and updateShake moves the knock offset toward it.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;

public abstract class Menu {

	public static Menu menu = new MainMenu();

	public abstract void render(Screen screen);

	public int xKnock, yKnock;
	public int xTar, yTar;

	public void shakeScreen(int xKnock, int yKnock) {
		// Doubling keeps targets even, so the 2 px steps in updateShake land exactly on them.
		this.xTar += xKnock * 2;
		this.yTar += yKnock * 2;
	}

	public void tick(InputHandler input) {
		updateShake();
	}

	/**
	 * Targets are clamped to ±20, and knock moves 2 px toward them per call. On arrival the target
	 * is mirrored and shrunk by 2. Example: with a target of 6, knock goes 2, 4, 6; the target
	 * becomes -4, then 2, then 0, where it stays.
	 */
	public void updateShake() {
		if (this.xTar > 20)
			this.xTar = 20;
		if (this.xTar < -20)
			this.xTar = -20;
		if (this.yTar > 20)
			this.yTar = 20;
		if (this.yTar < -20)
			this.yTar = -20;
		if (this.xKnock < this.xTar)
			this.xKnock += 2;
		if (this.xKnock > this.xTar)
			this.xKnock -= 2;
		if (this.yKnock < this.yTar)
			this.yKnock += 2;
		if (this.yKnock > this.yTar)
			this.yKnock -= 2;
		if (this.xKnock == this.xTar) {
			this.xTar = -this.xTar;
			if (this.xTar > 0)
				this.xTar = this.xTar - 2;
			if (this.xTar < 0)
				this.xTar = this.xTar + 2;
		}
		if (this.yKnock == this.yTar) {
			this.yTar = -this.yTar;
			if (this.yTar > 0)
				this.yTar = this.yTar - 2;
			if (this.yTar < 0)
				this.yTar = this.yTar + 2;
		}
	}

}
