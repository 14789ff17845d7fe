/*
 * Level-select hub and progress store, reached through the static instance set by createInstance.
 * It holds 16 levels in a 4x4 grid, with 9 portal minigames placed between the level cells. A
 * level can be picked once the previous one is complete, and a portal once the level that open
 * maps it to is complete. tick turns mouse position into hover and selection state, and playButton
 * swaps the global menu to the chosen level or minigame. Levels and minigames call complete and
 * getPotato back to record progress, which render shows as a percentage and a potato count.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.Level;
import com.valrivio.ld26.menu.popup.Popup;
import com.valrivio.ld26.menu.popup.WinPopup;
import com.valrivio.ld26.sound.Sound;

public class LevelSelectMenu extends Menu {

	/**
	 * The index is the grid cell x + y * 4, both for click tests and for drawing.
	 */
	public Level[] levels = new Level[16];
	/**
	 * Hover flags, rebuilt each tick and read by render to pick icon frames.
	 */
	public boolean[] selectLevel = new boolean[16];
	public boolean[] complete = new boolean[16];
	/**
	 * Indexed by portal number 0..8, the same value minigames pass to complete(int).
	 */
	public boolean[] completePortal = new boolean[9];

	/**
	 * -1 means nothing chosen. Clicking a level clears portalSelected, and clicking an open portal
	 * clears selected.
	 */
	public int selected = -1;
	public int portalSelected = -1;

	private int potatoes;

	public Popup popup;

	public static LevelSelectMenu instance;

	public boolean start;

	/**
	 * anim runs 0..4 and steps every third tick; render uses it to choose sprite rows.
	 */
	public int anim, animDelay;

	public static void createInstance() {
		// The levels built below count their potatoes again.
		Level.totalPotatoes = 0;
		instance = new LevelSelectMenu();
	}

	public static LevelSelectMenu getInstance() {
		return instance;
	}

	public int getComplete() {
		int p = 0;
		for (int i = 0; i < 16; i++) {
			if (complete[i])
				p++;
		}
		// Levels count 2.5 each, truncated: 3 levels give 7, all 16 give 40. All 9 portals add 36,
		// and each potato adds 2, so everything done makes 100.
		p = (int) (p * 2.5);
		for (int i = 0; i < 9; i++) {
			if (completePortal[i])
				p += 4;
		}
		p += potatoes * 2;
		return p;
	}

	public LevelSelectMenu() {
		levels[0] = new Level(Art.LEVEL_TUTORIAL).setTutorial();
		levels[1] = new Level(Art.LEVEL_CLIMB);
		levels[2] = new Level(Art.LEVEL_RUN);
		levels[3] = new Level(Art.LEVEL_JUMP);
		levels[4] = new Level(Art.LEVEL_FIRE);
		levels[5] = new Level(Art.LEVEL_ACID);
		levels[6] = new Level(Art.LEVEL_BALL);
		levels[7] = new Level(Art.LEVEL_UPANDDOWN);
		levels[8] = new Level(Art.LEVEL_FIREANDACID);
		levels[9] = new Level(Art.LEVEL_OFFSET);
		levels[10] = new Level(Art.LEVEL_LAYERS);
		levels[11] = new Level(Art.LEVEL_TOWER);
		levels[12] = new Level(Art.LEVEL_RISING).setAcid();
		levels[13] = new Level(Art.LEVEL_TOWER2).setAcid();
		levels[14] = new Level(Art.LEVEL_HOMING);
		levels[15] = new Level(Art.LEVEL_TOWER3).setAcid();
	}

	/**
	 * Matches by reference against the levels array, so only the Level objects built here count.
	 */
	public void complete(Level level) {
		for (int i = 0; i < 16; i++) {
			if (level == levels[i]) {
				complete[i] = true;
				// Moves the selection on to the following level, if there is one.
				if (selected < 15)
					selected++;
				popup = new WinPopup();
			}
		}
	}

	/**
	 * portal must be 0..8 or the array access throws.
	 */
	public void complete(int portal) {
		completePortal[portal] = true;
		popup = new WinPopup();
	}

	public void tick(InputHandler input) {
		if (Sound.backgroundMusic.stopped) {
			Sound.stopAll();
			Sound.backgroundMusic.loop();
		}
		if (popup != null) {
			popup.timeLeft--;
		}
		start = false;
		// Inclusive hit box of the start button, which render draws at 176,194 in its hover or
		// normal frame.
		if (input.mouseX >= 174 && input.mouseX <= 224 && input.mouseY >= 194 && input.mouseY <= 218) {
			start = true;
		}
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				selectLevel[x + y * 4] = false;
				// Each level cell is 24x24 at (x*48+104, y*32+20). Example: cell 5 (x=1, y=1)
				// covers x 152..176 and y 52..76.
				if (input.mouseX >= x * 48 + 104 && input.mouseX <= x * 48 + 128 && input.mouseY >= y * 32 + 20 && input.mouseY <= y * 32 + 44) {
					selectLevel[x + y * 4] = true;
				}
			}
		}
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				// A 16x16 hotspot inside the 24x24 portal tile drawn at x*48+128, which sits
				// between two level columns. A click selects the portal right away, and only if it
				// is open.
				if (input.mouseX >= x * 48 + 132 && input.mouseX <= x * 48 + 148 && input.mouseY >= y * 32 + 24 && input.mouseY <= y * 32 + 40) {
					if (input.left && open(x + y * 3)) {
						selected = -1;
						portalSelected = x + y * 3;
					}
				}
			}
		}

		if (input.left) {
			if (start && (selected != -1 || portalSelected != -1)) {
				playButton();
			}
			for (int i = 0; i < 16; i++) {
				if (selectLevel[i]) {
					// Unlock rule: level 0 is always available, and any other level needs the one
					// before it complete.
					if (i == 0 || complete[i - 1]) {
						selected = i;
						portalSelected = -1;
					}
				}
			}
		}
		this.animDelay++;
		if (this.animDelay > 2) {
			this.animDelay = 0;
			this.anim++;
			if (this.anim > 4) {
				this.anim = 0;
			}
		}
	}

	public void playButton() {
		if (selected >= 0)
			menu = new LevelMenu(levels[selected]);
		if (portalSelected >= 0) {
			if (portalSelected == 0)
				menu = new SnakeGameMenu();
			if (portalSelected == 1)
				menu = new InvadersGameMenu();
			if (portalSelected == 2)
				menu = new RhythmGameMenu();
			if (portalSelected == 3)
				menu = new InfectedCellGameMenu();
			if (portalSelected == 4)
				menu = new PongGameMenu();
			if (portalSelected == 5)
				menu = new RhythmTwoGameMenu();
			if (portalSelected == 6)
				menu = new RunningGameMenu();
			if (portalSelected == 7)
				menu = new PushGameMenu();
			if (portalSelected == 8)
				menu = new TronGameMenu();
			// The music switches to the retro loop only when one of the branches above replaced
			// the menu.
			if (menu != this) {
				Sound.stopAll();
				Sound.retroMusic.loop();
			}
		}
	}

	public void render(Screen screen) {
		screen.draw(Art.menu, 0, 0, 0, 0, 400, 240);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				// Hovered or locked cells use the icon frame 96 px to the right, and locked cells
				// also get the overlay at 192,0.
				boolean highlighted = selectLevel[x + y * 4] || (x + y * 4 != 0 && !complete[x + y * 4 - 1]);
				screen.draw(Art.LEVEL_ICONS, x * 48 + 104, y * 32 + 20, x * 24 + (highlighted ? 96 : 0), y * 24, 24, 24);
				if (x + y * 4 != 0 && !complete[x + y * 4 - 1])
					screen.draw(Art.LEVEL_ICONS, x * 48 + 104, y * 32 + 20, 192, 0, 24, 24);
			}
		}

		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				if (open(x + y * 3)) {
					screen.draw(Art.LEVEL_ICONS, x * 48 + 128, y * 32 + 20, 192, 24, 24, 24);

					// Completed portals use sprite rows 80 px lower.
					screen.drawTrans(Art.sprites, x * 48 + 131, y * 32 + 23, 96, anim * 16 + (completePortal[x + y * 3] ? 80 : 0), 16, 16, 80);
				} else {
					screen.draw(Art.LEVEL_ICONS, x * 48 + 128, y * 32 + 20, 192, 48, 24, 24);
					screen.drawTrans(Art.sprites, x * 48 + 131, y * 32 + 23, 80, 36 + anim * 16, 16, 16, 80);
				}
			}
		}
		screen.draw(Art.gui, 176, 194, 0, start ? 24 : 0, 48, 24);
		screen.drawWhite("COMPLETE: " + getComplete() + "%", 2, 228);
		screen.draw(Art.sprites, screen.width - 14, 225, 0, 36, 12, 12);
		String msg = potatoes + " / " + Level.totalPotatoes;
		// Right-aligns with 6 px per character; "3 / 10" is 6 characters, so it starts at width -
		// 16 - 36.
		screen.drawWhite(msg, screen.width - 16 - msg.length() * 6, 228);
		if (selected != -1) {
			msg = "LEVEL " + (selected + 1);
			// Centres on x = 200 by assuming 6 px per character.
			screen.draw(msg, 200 - msg.length() * 3, 174);
		}
		if (portalSelected != -1) {
			msg = "PORTAL " + (portalSelected + 1);
			screen.draw(msg, 200 - msg.length() * 3, 174);
		}
		if (popup != null) {
			popup.render(screen);
		}
	}

	/**
	 * Each portal opens when the level cell to its left is complete: portals 0..8 check levels 0,
	 * 1, 2, 4, 5, 6, 8, 9, 10. Any other index returns false.
	 */
	private boolean open(int i) {
		if (i == 0)
			return complete[0];
		if (i == 1)
			return complete[1];
		if (i == 2)
			return complete[2];
		if (i == 3)
			return complete[4];
		if (i == 4)
			return complete[5];
		if (i == 5)
			return complete[6];
		if (i == 6)
			return complete[8];
		if (i == 7)
			return complete[9];
		if (i == 8)
			return complete[10];
		if (i == 9)
			return complete[12];
		if (i == 10)
			return complete[13];
		if (i == 11)
			return complete[14];
		return false;
	}

	/**
	 * Each call adds one to the count shown beside Level.totalPotatoes, worth 2% in getComplete.
	 */
	public void getPotato(int id) {
		potatoes++;
	}

}
