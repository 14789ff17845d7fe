/*
 * Checks Screen's clipping, alpha blending and text drawing on a 40x20 screen. Results are read
 * from its pixel array and, once, through its image; JUnit builds a new Screen for each test.
 */
package com.valrivio.ld26.gfx;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScreenTest {
	Screen screen = new Screen(40, 20);

	@Test
	public void fillAndDrawAreClippedToTheScreenAndShownByItsImage() {
		screen.fill(-5, -5, 10, 10, 0xff00);
		screen.fill(35, 15, 100, 100, 0xff0000);
		// The fill from -5 with width 10 covers columns 0..4, so column 4 is set and column 5
		// stays 0.
		assertEquals(0xff00, screen.pixels[4 + 4 * 40]);
		assertEquals(0, screen.pixels[5 + 4 * 40]);
		assertEquals(0xff0000, screen.img.getRGB(39, 19) & 0xffffff);

		Bitmap b = new Bitmap(8, 8);
		java.util.Arrays.fill(b.pixels, 0xff123456);
		screen.clear(0);
		// An x of -6.5 truncates to -6, so only bitmap columns 6 and 7 land, at screen columns 0
		// and 1.
		screen.draw(b, -6.5, 18, 0, 0, 8, 8);
		screen.draw(b, 38, -100, 0, 0, 8, 8);
		assertEquals(0x123456, screen.pixels[0 + 18 * 40]);
		assertEquals(0, screen.pixels[2 + 18 * 40]);
		assertEquals(0, screen.pixels[38]);
	}

	@Test
	public void transparentPixelsAreSkippedAndOthersBlended() {
		Bitmap b = new Bitmap(2, 1);
		b.pixels[0] = 0x00ffffff;
		b.pixels[1] = 0xffff0000;
		screen.clear(0x0000ff);
		screen.drawTrans(b, 0, 0, 0, 0, 2, 1, 50);
		assertEquals(0x0000ff, screen.pixels[0]);
		// At 50%, red 255 over blue 255 gives (255 * 50) / 100 = 127 in both channels.
		assertEquals(0x7f007f, screen.pixels[1]);
		screen.draw(b, 0, 1, 0, 0, 2, 1);
		assertEquals(0xff0000, screen.pixels[1 + 40]);
	}

	@Test
	public void textAdvancesSixPixelsACharacterAndDrawsWhite() {
		int[] font = Art.font.pixels.clone();
		// Makes the top-left pixel of glyph B opaque; the finally block puts back the shared
		// static font.
		Art.font.pixels[Screen.chars.indexOf('B') * 6] = 0xff112233;
		try {
			screen.draw("B B", 0, 0);
			screen.drawWhite("xB", 0, 10);
		} finally {
			Art.font.pixels = font;
		}
		assertEquals(0x112233, screen.pixels[0]);
		// The space draws nothing but still advances, so the second B sits at x 12. The unknown
		// 'x' advances too, so the white B lands at x 6.
		assertEquals(0, screen.pixels[6]);
		assertEquals(0x112233, screen.pixels[12]);
		assertEquals(0xffffff, screen.pixels[6 + 10 * 40]);
	}
}
