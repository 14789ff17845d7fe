/*
 * Runs a second falling-note rhythm level over four side-by-side lanes. Notes scripted in the
 * constructor fall by pos. tick clears a note when its arrow key is held inside the hit window,
 * spraying particles and shaking the screen. The rhythm track starts after a 60-tick silent
 * lead-in. A note passing y 200 loses, and pos passing 1480 completes the level. render draws the
 * bar, then every note at y + pos, then the particles.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;
import com.valrivio.ld26.sound.Sound;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Random;

public class RhythmTwoGameMenu extends Menu {

	/**
	 * A note's y is its height when pos is 0. The last note, at -1210, is in the hit window for
	 * pos 1311 to 1353 and loses once pos passes 1410, before the 1480 finish, so every note has
	 * to be hit.
	 */
	public RhythmTwoGameMenu() {
		notes.add(new Note(188,60,0));
		
		notes.add(new Note(188,10,0));
		notes.add(new Note(188,-40,0));
		notes.add(new Note(188,-60,1));
		notes.add(new Note(188,-80,3));
		notes.add(new Note(188,-90,2));
		notes.add(new Note(188,-120,1));
		notes.add(new Note(188,-130,0));
		notes.add(new Note(188,-150,1));
		notes.add(new Note(188,-160,0));
		notes.add(new Note(188,-210,1));
		notes.add(new Note(188,-260,0));
		notes.add(new Note(188,-300,1));
		notes.add(new Note(188,-380,0));
		notes.add(new Note(188,-420,1));
		notes.add(new Note(188,-480,3));
		notes.add(new Note(188,-500,3));
		notes.add(new Note(188,-510,1));
		notes.add(new Note(188,-520,0));
		notes.add(new Note(188,-540,2));
		notes.add(new Note(188,-550,3));
		notes.add(new Note(188,-560,2));
		notes.add(new Note(188,-580,2));
		notes.add(new Note(188,-590,3));
		notes.add(new Note(188,-640,2));
		notes.add(new Note(188,-700,2));
		notes.add(new Note(188,-720,0));
		notes.add(new Note(188,-740,1));
		notes.add(new Note(188,-750,0));
		notes.add(new Note(188,-800,2));
		notes.add(new Note(188,-850,3));
		notes.add(new Note(188,-900,2));
		notes.add(new Note(188,-950,3));
		notes.add(new Note(188,-1000,1));
		notes.add(new Note(188,-1010,1));
		notes.add(new Note(188,-1030,0));
		notes.add(new Note(188,-1060,1));
		notes.add(new Note(188,-1080,1));
		notes.add(new Note(188,-1100,0));
		notes.add(new Note(188,-1120,1));
		notes.add(new Note(188,-1190,0));
		notes.add(new Note(188,-1200,1));
		notes.add(new Note(188,-1210,2));
		
		Sound.stopAll();
	}
	
	/**
	 * Counts down once per tick. Every tick of the lead-in stops all sounds, and Sound.rhythm
	 * starts on the tick this reaches 0.
	 */
	public int playDelay = 60;
	public int pos = 0;
	
	public boolean toggle;
	
	Random random = new Random();
	
	public void tick(InputHandler input) {
		super.updateShake();
		
		pos++;
		
		if(playDelay > 0) {
			playDelay--;
			Sound.stopAll();
			if(playDelay == 0) {
				Sound.rhythm.play();
			}
		}
		
		// pos gains one per tick, but this takes one step back every 30 ticks, counting the first,
		// so notes fall 29 pixels per 30 ticks.
		if(moveDelay < 1) {
			moveDelay = 30;
			pos--;
		}
		if(moveDelay > 0) {
			moveDelay--;
		}
		
		for(int i = 0;i<notes.size();i++) {
			Note n = notes.get(i);
			// The window is y + pos from 101 to 143, reaching ten pixels above the bar that starts
			// at 120.
			if(n.y + pos > 100 && n.y+pos<144) {
				int pressed = -1;
				// When several keys are held, the later check wins: UP over DOWN over RIGHT over
				// LEFT. pressed stays -1 with no key, which matches no type.
				if(input.keys[KeyEvent.VK_LEFT]) {
					pressed = 3;
				}
				if(input.keys[KeyEvent.VK_RIGHT]) {
					pressed = 2;
				}
				if(input.keys[KeyEvent.VK_DOWN]) {
					pressed = 1;
				}
				if(input.keys[KeyEvent.VK_UP]) {
					pressed = 0;
				}
				// Holding one key clears every note of that type inside the window on the same
				// tick. For example, the type-1 notes at -1000 and -1010 are both inside it for
				// pos 1111 to 1143.
				if(n.type == pressed) {
					n.removed = true;
					for(int p=0;p<15;p++) { 
						// Each hit adds 15 particles at the note's on-screen spot, red or yellow
						// at random, with raw speeds from -7 to 7.
						particles.add(new Particle(n.x, n.y+pos, (random.nextBoolean() ? 0xff0000 : 0xffff00), random.nextInt(15)-7, random.nextInt(15)-7));
					}
					this.shakeScreen(random.nextInt(15)-7, random.nextInt(15)-7);
				}
			}
			if(n.removed) {
				// Stepping i back keeps the following note from being skipped once the list shifts
				// down.
				notes.remove(i--);
			}
			// Also prints the missed note's scripted y.
			if(n.y + pos > 200) {
				System.out.println(n.y);
				menu = LevelSelectMenu.getInstance();
				LevelSelectMenu.getInstance().popup = new LosePopup();
				Sound.stopAll();
				Sound.backgroundMusic.loop();
			}
		}
		// Prints 120 - pos once per SPACE press. That is the y a note would need to be at the bar
		// top right now.
		if(input.keys[KeyEvent.VK_SPACE]) {
			if(!toggle) {
				System.out.println(120-pos);
			}
			toggle = true;
		}else {
			toggle = false;
		}
		
		// Passing pos 1480 completes portal 5.
		if(pos > 1480) {
			LevelSelectMenu.getInstance().complete(5);
			menu = LevelSelectMenu.getInstance();
			Sound.backgroundMusic.loop();
		}
		
		for(Particle p : particles) {
			p.update();
		}
	}
	
	public ArrayList<Note> notes = new ArrayList<Note>();
	public ArrayList<Particle> particles = new ArrayList<Particle>();
	
	public boolean cleared = false;
	public int moveDelay = 0;
	
	public void render(Screen screen) {
		screen.clear(0);
		
		screen.fill(0,120,400,24,0xbcbcbc);
		
		for(Note n : notes) {
			// Sprites come from Art.gui at x 144 + 24 * type, row 0, 24 by 24.
			screen.draw(Art.gui, n.x, n.y + pos, 144+24*n.type,0, 24, 24);
		}
		
		for(Particle p : particles) {
			p.render(screen);
		}
	}
	
	class Note{
		public int x;
		public int y;
		public int type;
		public boolean removed = false;
		
		public Note(int x,int y,int type) {
			// Each type gets its own lane, so types 0 to 3 sit at x 188, 212, 236 and 260.
			this.x = x+type*24;
			this.y = y;
			this.type = type;
		}
	}
	
	/**
	 * Speeds are stored doubled and applied halved. x speed decays one step toward 0 per update,
	 * and y speed climbs to at most 10, so the fall is capped at 5 pixels per update.
	 */
	class Particle {
		
		public int x;
		public int y;
		public int col;
		public int xSpeed;
		public int ySpeed;
		
		public Particle(int x, int y, int col, int xSpeed, int ySpeed) {
			this.x = x;
			this.y = y;
			this.col = col;
			this.xSpeed = xSpeed*2;
			this.ySpeed = ySpeed*2;
		}
		
		public void render(Screen screen) {
			screen.fill(x, y, 2, 2, col);
		}
		
		public void update() {
			if(xSpeed > 0) xSpeed--;
			if(xSpeed < 0) xSpeed++;
			if(ySpeed < 10) ySpeed++;
			
			x += xSpeed/2;
			y += ySpeed/2;
		}
	}
}
