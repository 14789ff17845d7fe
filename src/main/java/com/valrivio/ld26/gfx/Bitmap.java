package com.valrivio.ld26.gfx;

/**
 * A block of ARGB pixels, the one at (x, y) at x + y * width.
 */
public class Bitmap {
	public int width, height;
	public int[] pixels;

	public Bitmap(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}
}
