package com.valrivio.ld26.gfx;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;

/**
 * The 400x240 frame. Its pixels are the pixel array of img, so what is written to them is what
 * Component scales onto the canvas. Everything drawn is clipped to the screen.
 */
public class Screen extends Bitmap {
	/**
	 * The font's glyphs, 6 pixels wide and 8 high, in one row of Art.font in this order.
	 */
	public static final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789:%/";

	public BufferedImage img;

	public Screen(int width, int height) {
		super(width, height);
		img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		pixels = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
	}

	public void clear(int col) {
		Arrays.fill(pixels, col);
	}

	public void fill(int x, int y, int w, int h, int col) {
		for (int yy = Math.max(y, 0); yy < Math.min(y + h, height); yy++) {
			for (int xx = Math.max(x, 0); xx < Math.min(x + w, width); xx++) {
				pixels[xx + yy * width] = col;
			}
		}
	}

	public void draw(Bitmap bitmap, double x, double y, int xo, int yo, int w, int h) {
		drawTrans(bitmap, x, y, xo, yo, w, h, 100);
	}

	/**
	 * Blends the region over what is there at alpha percent; pixels whose own alpha is 0 are
	 * skipped.
	 */
	public void drawTrans(Bitmap bitmap, double x, double y, int xo, int yo, int w, int h, int alpha) {
		int xp = (int) x;
		int yp = (int) y;
		for (int yy = Math.max(-yp, 0); yy < h && yp + yy < height; yy++) {
			for (int xx = Math.max(-xp, 0); xx < w && xp + xx < width; xx++) {
				int col = bitmap.pixels[xo + xx + (yo + yy) * bitmap.width];
				if (col >>> 24 == 0)
					continue;
				int i = xp + xx + (yp + yy) * width;
				pixels[i] = blend(col, pixels[i], alpha);
			}
		}
	}

	private static int blend(int col, int under, int alpha) {
		int r = ((col >> 16 & 0xff) * alpha + (under >> 16 & 0xff) * (100 - alpha)) / 100;
		int g = ((col >> 8 & 0xff) * alpha + (under >> 8 & 0xff) * (100 - alpha)) / 100;
		int b = ((col & 0xff) * alpha + (under & 0xff) * (100 - alpha)) / 100;
		return r << 16 | g << 8 | b;
	}

	public void draw(String msg, int x, int y) {
		drawText(msg, x, y, false);
	}

	public void drawWhite(String msg, int x, int y) {
		drawText(msg, x, y, true);
	}

	/**
	 * A space, or a character that the font lacks, only moves on 6 pixels.
	 */
	private void drawText(String msg, int x, int y, boolean white) {
		for (int i = 0; i < msg.length(); i++) {
			int c = chars.indexOf(msg.charAt(i));
			if (c < 0)
				continue;
			for (int yy = 0; yy < 8; yy++) {
				for (int xx = 0; xx < 6; xx++) {
					int col = Art.font.pixels[c * 6 + xx + yy * Art.font.width];
					if (col >>> 24 != 0)
						fill(x + i * 6 + xx, y + yy, 1, 1, white ? 0xffffff : col & 0xffffff);
				}
			}
		}
	}
}
