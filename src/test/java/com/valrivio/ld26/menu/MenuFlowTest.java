/*
 * Drives the menus through Component.tick with simulated clicks and keys. Covers main menu to info
 * to level select, choosing locked and unlocked levels and portals, playing level 0 to its portal,
 * muting, completion percentages and screen shake. Menu.menu and Sound.muted are static, so setUp
 * resets them. It also makes a new level select instance and starts on the main menu.
 */
package com.valrivio.ld26.menu;

import static org.junit.Assert.*;

import com.valrivio.ld26.Component;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.popup.WinPopup;
import com.valrivio.ld26.sound.Sound;

import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class MenuFlowTest {
	Component c;
	LevelSelectMenu select;

	@Before
	public void setUp() {
		c = new Component();
		LevelSelectMenu.createInstance();
		select = LevelSelectMenu.getInstance();
		Menu.menu = new MainMenu();
		Sound.muted = false;
	}

	/**
	 * Sets the pointer and the click flag, ticks once, then renders whichever menu is current
	 * after the tick.
	 */
	void click(int x, int y) {
		c.input.mouseX = x;
		c.input.mouseY = y;
		c.input.left = true;
		c.tick();
		Menu.menu.render(c.screen);
	}

	/** Holds RIGHT, with SPACE from tick jumpFrom for three ticks, until the level is left. */
	int playRight(int jumpFrom) {
		c.input.keys[KeyEvent.VK_RIGHT] = true;
		for (int t = 0; t < 1000 && Menu.menu instanceof LevelMenu; t++) {
			// Space is held for ticks jumpFrom..jumpFrom+2; with -100 it is never pressed.
			c.input.keys[KeyEvent.VK_SPACE] = t >= jumpFrom && t < jumpFrom + 3;
			c.tick();
			Menu.menu.render(c.screen);
			// With jumpFrom 95 this check runs at tick 135, when the potato alone has raised
			// completion to 2; with -100 it never runs.
			if (t == jumpFrom + 40)
				assertEquals("the potato counts", 2, select.getComplete());
		}
		c.input.keys[KeyEvent.VK_RIGHT] = false;
		return select.getComplete();
	}

	@Test
	public void startButtonsLeadToTheLevelSelect() {
		// A click at (10, 200) on the main menu is expected to change nothing.
		click(10, 200);
		assertTrue(Menu.menu instanceof MainMenu);
		// The same spot, (200, 106), opens the info screen from the main menu but does nothing
		// there; (200, 156) reaches the level select.
		click(200, 106);
		assertTrue(Menu.menu instanceof InfoMenu);
		click(200, 106);
		assertTrue("the info screen's button is lower", Menu.menu instanceof InfoMenu);
		click(200, 156);
		assertSame(select, Menu.menu);
	}

	@Test
	public void onlyUnlockedLevelsAndPortalsCanBeChosen() {
		Menu.menu = select;
		// The icons at (164, 32) and (140, 32) can't be chosen yet. (140, 32) becomes selectable
		// as portal index 0 once complete[0] is set.
		click(164, 32);
		click(140, 32);
		assertEquals("level 2 and portal 1 are locked", -1, select.selected);
		assertEquals(-1, select.portalSelected);
		// (200, 206) is the Play button; with nothing chosen it stays on the level select.
		click(200, 206);
		assertSame("Play with nothing chosen", select, Menu.menu);
		click(116, 32);
		assertEquals(0, select.selected);
		click(200, 206);
		assertSame(select.levels[0], ((LevelMenu) Menu.menu).level);

		Menu.menu = select;
		select.complete[0] = true;
		click(140, 32);
		assertEquals(0, select.portalSelected);
		assertEquals(-1, select.selected);
		click(200, 206);
		assertTrue(Menu.menu instanceof SnakeGameMenu);
	}

	@Test
	public void levelPlayedToItsPortalUnlocksTheNext() {
		Menu.menu = select;
		click(116, 32);
		click(200, 206);
		// No jump, so only the level's own share, 2, is earned.
		assertEquals(2, playRight(-100));
		assertSame(select, Menu.menu);
		assertTrue(select.complete[0]);
		assertTrue(select.popup instanceof WinPopup);
		assertEquals(1, select.selected);
		// One tick on the level select takes the popup timer to 59.
		c.tick();
		assertEquals("the popup fades while the level select ticks", 59, select.popup.timeLeft);
		click(200, 206);
		assertSame(select.levels[1], ((LevelMenu) Menu.menu).level);
	}

	@Test
	public void potatoCountsTowardCompletion() {
		Menu.menu = new LevelMenu(select.levels[0]);
		assertEquals("level and potato", 4, playRight(95));
	}

	@Test
	public void oneClickOnTheIconMutesAndAnotherUnmutes() {
		Menu.menu = select;
		// (10, 10) is the mute icon. The next tick, with no new click, must leave it muted and the
		// music stopped.
		click(10, 10);
		assertTrue(Sound.muted);
		c.tick();
		assertTrue("a held click acts once", Sound.muted);
		assertTrue(Sound.backgroundMusic.stopped);
		click(10, 10);
		assertFalse(Sound.muted);
		c.tick();
		// After unmuting, the next tick starts the background music again.
		assertFalse(Sound.backgroundMusic.stopped);
	}

	@Test
	public void completionAddsUpToOneHundred() {
		for (int i = 0; i < 3; i++)
			select.complete[i] = true;
		// Three levels at 2.5 each make 7.5, which truncates to 7. All 16 levels, 9 portals and 12
		// potatoes together make 100.
		assertEquals("levels count 2.5, truncated", 7, select.getComplete());
		for (int i = 0; i < 16; i++)
			select.complete[i] = true;
		for (int i = 0; i < 9; i++)
			select.completePortal[i] = true;
		for (int i = 0; i < 12; i++)
			select.getPotato(0);
		assertEquals(100, select.getComplete());
		LevelSelectMenu.createInstance();
		// Creating the instance again leaves totalPotatoes at 12 rather than adding to it.
		assertEquals("a new start counts the potatoes once", 12, Level.totalPotatoes);
	}

	@Test
	public void winningTheLastLevelKeepsItSelected() {
		select.selected = 15;
		// Completing the last level, index 15, keeps it selected, so Play reopens that level.
		select.complete(select.levels[15]);
		assertEquals(15, select.selected);
		Menu.menu = select;
		click(200, 206);
		assertSame(select.levels[15], ((LevelMenu) Menu.menu).level);
	}

	@Test
	public void shakeSettlesBackToZero() {
		Menu m = new MainMenu();
		// After a shake of 30 across and -3 down, xKnock is expected to peak at 20 and both
		// offsets to return to 0 within 200 updates.
		m.shakeScreen(30, -3);
		int most = 0;
		for (int i = 0; i < 200; i++) {
			m.updateShake();
			most = Math.max(most, Math.abs(m.xKnock));
		}
		assertEquals("clamped to 20", 20, most);
		assertEquals(0, m.xKnock);
		assertEquals(0, m.yKnock);
	}

	@Test
	public void levelsShake() {
		LevelMenu lm = new LevelMenu(select.levels[0]);
		Menu.menu = lm;
		// One tick of a level menu must already move yKnock.
		lm.shakeScreen(0, 3);
		c.tick();
		assertNotEquals(0, lm.yKnock);
	}
}
