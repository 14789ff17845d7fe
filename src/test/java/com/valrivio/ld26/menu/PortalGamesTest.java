/*
 * Plays each of the nine portal minigames through Component.tick, once set up to win and once to
 * lose. Each round checks the portal's completion flag and the popup on the level select. Tests
 * change the games' public fields before or during play, so each outcome is fixed. won and lost
 * rerun setUp, so each second round starts with a new Component and level select.
 */
package com.valrivio.ld26.menu;

import static org.junit.Assert.*;

import com.valrivio.ld26.Component;
import com.valrivio.ld26.menu.popup.LosePopup;
import com.valrivio.ld26.menu.popup.WinPopup;

import java.awt.event.KeyEvent;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class PortalGamesTest {
	/**
	 * Indexed by note type as hit uses it: 0 up, 1 down, 2 right, 3 left.
	 */
	static final int[] ARROWS = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT };

	Component c;
	LevelSelectMenu select;
	/**
	 * Ticks taken by the last play, read by push and running.
	 */
	int ticks;

	@Before
	public void setUp() {
		c = new Component();
		LevelSelectMenu.createInstance();
		select = LevelSelectMenu.getInstance();
	}

	/** Ticks and renders the game, calling each before every tick, until it hands back the level select. */
	void play(Menu game, Runnable each) {
		Menu.menu = game;
		// A game still running after 3000 ticks fails the assertSame below.
		for (ticks = 0; Menu.menu == game && ticks < 3000; ticks++) {
			each.run();
			c.tick();
			Menu.menu.render(c.screen);
		}
		assertSame(select, Menu.menu);
	}

	void won(int portal) {
		assertTrue(select.completePortal[portal]);
		assertTrue(select.popup instanceof WinPopup);
		setUp();
	}

	void lost(int portal) {
		assertFalse(select.completePortal[portal]);
		assertTrue(select.popup instanceof LosePopup);
		setUp();
	}

	void press(int key, boolean down) {
		c.input.keys[key] = down;
	}

	/** Holds the arrow of a rhythm note's type, and no other. */
	void hit(int type) {
		// Type -1, meaning no note is in the window, releases all four arrows.
		for (int i = 0; i < 4; i++)
			press(ARROWS[i], i == type);
	}

	@Test
	public void snake() {
		SnakeGameMenu s = new SnakeGameMenu();
		// One pickup at (198, 90) is expected to be reached with no input. An unchanged game with
		// no input is expected to lose.
		s.pickups.clear();
		s.pickups.add(s.new Pickup(198, 90));
		play(s, () -> {});
		won(0);
		play(new SnakeGameMenu(), () -> {});
		lost(0);
	}

	@Test
	public void invaders() {
		InvadersGameMenu a = new InvadersGameMenu();
		a.enemies.clear();
		// Both rounds use one enemy at (198, 100). They differ only in the third argument and in
		// whether space is held.
		a.enemies.add(a.new Enemy(198, 100, 1000));
		play(a, () -> press(KeyEvent.VK_SPACE, true));
		won(1);
		InvadersGameMenu b = new InvadersGameMenu();
		b.enemies.clear();
		b.enemies.add(b.new Enemy(198, 100, 1));
		play(b, () -> {});
		lost(1);
	}

	@Test
	public void rhythm() {
		RhythmGameMenu a = new RhythmGameMenu();
		// Each tick holds the arrow of the first note whose y plus pos lies strictly between 112
		// and 140; rhythmTwo widens the window to 102.
		play(a, () -> hit(a.notes.stream().filter(n -> n.y + a.pos > 112 && n.y + a.pos < 140).mapToInt(n -> n.type).findFirst().orElse(-1)));
		won(2);
		play(new RhythmGameMenu(), () -> {});
		lost(2);
	}

	@Test
	public void rhythmTwo() {
		RhythmTwoGameMenu a = new RhythmTwoGameMenu();
		play(a, () -> hit(a.notes.stream().filter(n -> n.y + a.pos > 102 && n.y + a.pos < 140).mapToInt(n -> n.type).findFirst().orElse(-1)));
		won(5);
		play(new RhythmTwoGameMenu(), () -> {});
		lost(5);
	}

	@Test
	public void infectedCell() {
		InfectedCellGameMenu a = new InfectedCellGameMenu();
		a.enemies.clear();
		// An enemy at x 80 with LEFT held wins; at x 150 with no input it loses.
		a.enemies.add(a.new Enemy(80, 220));
		play(a, () -> press(KeyEvent.VK_LEFT, true));
		won(3);
		InfectedCellGameMenu b = new InfectedCellGameMenu();
		b.enemies.clear();
		b.enemies.add(b.new Enemy(150, 220));
		play(b, () -> {});
		lost(3);
	}

	@Test
	public void pong() {
		PongGameMenu a = new PongGameMenu();
		play(a, () -> {
			// Whenever the ball sits at (172, 112), this round sends it back left. The other round
			// sets activeP1 at that point instead.
			if (a.bx == 172 && a.by == 112)
				a.bxv = -1;
		});
		assertEquals(2, a.p2wins);
		won(4);
		PongGameMenu b = new PongGameMenu();
		play(b, () -> {
			if (b.bx == 172 && b.by == 112)
				b.activeP1 = true;
		});
		lost(4);
	}

	@Test
	public void running() {
		RunningGameMenu a = new RunningGameMenu();
		// An empty 75x5 grid wins. A single tile at [5][3] ends the game as a loss in under 60
		// ticks.
		a.tiles = new boolean[75][5];
		play(a, () -> {});
		won(6);
		RunningGameMenu b = new RunningGameMenu();
		b.tiles = new boolean[75][5];
		b.tiles[5][3] = true;
		play(b, () -> {});
		assertTrue(ticks < 60);
		lost(6);
	}

	@Test
	public void push() {
		// Space is down on even ticks and up on odd ones, so it toggles every tick.
		play(new PushGameMenu(), () -> press(KeyEvent.VK_SPACE, ticks % 2 == 0));
		won(7);
		play(new PushGameMenu(), () -> {});
		lost(7);
	}

	TronGameMenu tron(int x) {
		TronGameMenu t = new TronGameMenu();
		// nextInt always returning 1 makes every random choice of the enemy the same.
		t.random = new Random() {
			public int nextInt(int bound) {
				return 1;
			}
		};
		t.x = x;
		t.y = 120;
		t.ex = 200;
		return t;
	}

	@Test
	public void tronEnemyRunsIntoThePlayersTrail() {
		TronGameMenu t = tron(100);
		play(t, () -> {});
		// With the player starting at x 100, the enemy is expected to stop at ey 119, one short of
		// the player's row 120. Starting at x 50 loses instead.
		assertEquals("stops short of the trail", 119, t.ey);
		won(8);
		play(tron(50), () -> {});
		lost(8);
	}

	@Test
	public void tronEnemyOnTheTopRowWhileThePlayerGoesUp() {
		// The enemy is on row 1 with direction 0 while the player holds UP. After one tick the
		// enemy is on row 0 and the game is still the current menu.
		TronGameMenu t = tron(100);
		t.ey = 1;
		t.edir = 0;
		Menu.menu = t;
		press(KeyEvent.VK_UP, true);
		c.tick();
		t.render(c.screen);
		assertEquals(0, t.ey);
		assertSame(t, Menu.menu);
	}
}
