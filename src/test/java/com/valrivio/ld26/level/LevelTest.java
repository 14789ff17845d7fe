/*
 * Builds small levels from character maps and drives them through Component.tick. Checks that each
 * hazard kills the player and a new player appears at the spawn, and that escape returns to the
 * level select. Also checks that the sixteen shipped maps each have exactly one spawn pixel and
 * one portal, with twelve potatoes across all of them. setUp makes a new Component and level
 * select instance before each test.
 */
package com.valrivio.ld26.level;

import static org.junit.Assert.*;

import com.valrivio.ld26.Component;
import com.valrivio.ld26.entity.Player;
import com.valrivio.ld26.entity.Portal;
import com.valrivio.ld26.entity.Potato;
import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Bitmap;
import com.valrivio.ld26.menu.LevelMenu;
import com.valrivio.ld26.menu.LevelSelectMenu;
import com.valrivio.ld26.menu.Menu;

import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class LevelTest {
	Component c;

	@Before
	public void setUp() {
		c = new Component();
		LevelSelectMenu.createInstance();
	}

	/** A map drawn in characters: # dirt, S spawn, F fire, A acid, b acid-ball spawner, m missile spawner. */
	static Level level(String... rows) {
		// Each character becomes one pixel. Every row must be as long as the first, and a
		// character missing from keys makes indexOf return -1 and the array lookup throw.
		Bitmap b = new Bitmap(rows[0].length(), rows.length);
		String keys = ".SFAbm#";
		int[] cols = { 0xffffffff, 0xff00ff00, 0xffff0000, 0xffe4ff9a, 0xff2daf7d, 0xff994344, 0xff000000 };
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < b.width; x++)
				b.pixels[x + y * b.width] = cols[keys.indexOf(rows[y].charAt(x))];
		return new Level(b);
	}

	@Test
	public void everyHazardKillsAndThePlayerRespawns() {
		// By index: fire to the right, acid to the right, an acid-ball spawner below, a missile
		// spawner at the far end, and rising acid turned on by setAcid.
		Level[] levels = {
				level("########", "#......#", "#.S..F.#", "########"),
				level("########", "#......#", "#.S..A.#", "########"),
				level("########", "#......#", "#..S...#", "########", "#..b...#", "########"),
				level("##########", "#........#", "#S......m#", "##########"),
				level("#####", "#.S.#", "#####").setAcid() };
		for (int i = 0; i < levels.length; i++) {
			Level level = levels[i];
			Menu.menu = new LevelMenu(level);
			Player first = level.player;
			// Only the first two levels walk right into their hazard; in the others the hazard has
			// to reach a player standing still.
			c.input.keys[KeyEvent.VK_RIGHT] = i < 2;
			int t = 0;
			// Ends once level.player is replaced or after 400 ticks. Rendering each tick also
			// exercises drawing.
			while (level.player == first && t++ < 400) {
				c.tick();
				Menu.menu.render(c.screen);
			}
			assertTrue("hazard " + i + " kills", first.removed && level.player != first);
			assertTrue(Menu.menu instanceof LevelMenu);
			// The delta of 1 allows sub-pixel placement of the new player.
			assertEquals(level.spawnX, level.player.x, 1);
			assertEquals(level.spawnY, level.player.y, 1);
		}
		// After the death, the three-row map expects its acid height back at 3 * 16 + 24 = 72.
		assertEquals("the acid starts again under the map", 3 * 16 + 24, levels[4].acidHeight);
	}

	@Test
	public void escapeGoesBackToTheLevelSelect() {
		Menu.menu = new LevelMenu(LevelSelectMenu.getInstance().levels[3]);
		c.input.keys[KeyEvent.VK_ESCAPE] = true;
		c.tick();
		assertSame(LevelSelectMenu.getInstance(), Menu.menu);
	}

	@Test
	public void everyMapHasOneSpawnAndOnePortalAndTwelvePotatoesInAll() {
		Bitmap[] maps = { Art.LEVEL_TUTORIAL, Art.LEVEL_CLIMB, Art.LEVEL_RUN, Art.LEVEL_JUMP, Art.LEVEL_FIRE, Art.LEVEL_ACID,
				Art.LEVEL_BALL, Art.LEVEL_UPANDDOWN, Art.LEVEL_FIREANDACID, Art.LEVEL_OFFSET, Art.LEVEL_LAYERS, Art.LEVEL_TOWER,
				Art.LEVEL_RISING, Art.LEVEL_TOWER2, Art.LEVEL_HOMING, Art.LEVEL_TOWER3 };
		int potatoes = 0;
		for (int i = 0; i < 16; i++) {
			Level level = LevelSelectMenu.getInstance().levels[i];
			assertTrue(level.w >= 25 && level.h >= 15);
			int spawns = 0, portals = 0;
			// Spawns are counted in the source bitmaps by the same green that the helper uses for
			// S.
			for (int col : maps[i].pixels)
				if (col == 0xff00ff00)
					spawns++;
			for (Object e : level.entities) {
				if (e instanceof Portal)
					portals++;
				if (e instanceof Potato)
					potatoes++;
			}
			assertEquals("map " + i, 1, spawns);
			assertEquals("map " + i, 1, portals);
			// Renders every map once, so drawing each shipped level is exercised too.
			level.render(c.screen);
		}
		assertEquals(12, potatoes);
	}
}
