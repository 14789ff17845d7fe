/*
 * Runs a falling-note rhythm level. The constructor scripts notes that scroll down by the shared
 * pos offset. tick removes a note when its arrow key is held while the note crosses the grey bar,
 * which sprays particles and shakes the screen. The song starts after a 60-tick silent lead-in. A
 * note left to fall past y 200 returns to the level select with a lose popup, and pos passing 900
 * completes portal 2.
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

public class RhythmGameMenu extends Menu {

	/**
	 * A note's y is its height when pos is 0, so the note at -720 enters the hit window once pos
	 * passes 830. Types map to keys as 0 up, 1 down, 2 right, 3 left.
	 */
	public RhythmGameMenu() {
		notes.add(new Note(188,60,1));
		
		notes.add(new Note(188,20,3));
		
		notes.add(new Note(188,-10,2));
		notes.add(new Note(188,-60,1));
		
		notes.add(new Note(188,-110,3));
		notes.add(new Note(188,-135,2));
		notes.add(new Note(188,-160,1));
		
		notes.add(new Note(188,-220,2));
		notes.add(new Note(188,-260,0));
		
		notes.add(new Note(188,-320,3));
		notes.add(new Note(188,-380,2));
		notes.add(new Note(188,-420,1));
		
		notes.add(new Note(188,-440,0));
		notes.add(new Note(188,-480,2));
		
		notes.add(new Note(188,-570,0));
		
		notes.add(new Note(188,-620,2));
		notes.add(new Note(188,-680,0));
		notes.add(new Note(188,-720,2));
		
		Sound.stopAll();
	}
	
	/**
	 * Counts down once per tick. Sound.stopAll runs on every tick of the lead-in, and the song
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
				Sound.song.play();
			}
		}
		
		// pos gains one per tick, but this takes one step back every 30 ticks, including the
		// first, so notes fall 29 pixels per 30 ticks.
		if(moveDelay < 1) {
			moveDelay = 30;
			pos--;
		}
		if(moveDelay > 0) {
			moveDelay--;
		}
		
		for(int i = 0;i<notes.size();i++) {
			Note n = notes.get(i);
			// The hit window is y + pos from 111 to 143, which overlaps the grey bar drawn from
			// 120 to 143.
			if(n.y + pos > 110 && n.y+pos<144) {
				int pressed = -1;
				// If several arrows are held, the last check wins: UP, then DOWN, then RIGHT, then
				// LEFT. With no key held, pressed stays -1 and matches no note type.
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
				if(n.type == pressed) {
					n.removed = true;
					for(int p=0;p<15;p++) { 
						// Speeds here run from -7 to 7, and Particle doubles them.
						particles.add(new Particle(n.x, n.y+pos, (random.nextBoolean() ? 0xff0000 : 0xffff00), random.nextInt(15)-7, random.nextInt(15)-7));
					}
					this.shakeScreen(random.nextInt(15)-7, random.nextInt(15)-7);
				}
			}
			if(n.removed) {
				// Stepping i back keeps the next note from being skipped after the removal shifts
				// the list.
				notes.remove(i--);
			}
			if(n.y + pos > 200) {
				menu = LevelSelectMenu.getInstance();
				LevelSelectMenu.getInstance().popup = new LosePopup();
				Sound.stopAll();
				Sound.backgroundMusic.loop();
			}
		}
		// Prints once per SPACE press, giving the y a note would need to sit at the bar top at the
		// current pos.
		if(input.keys[KeyEvent.VK_SPACE]) {
			if(!toggle) {
				System.out.println(120-pos);
			}
			toggle = true;
		}else {
			toggle = false;
		}
		
		// At pos 901 the last note, at -720, is only at 181, short of the losing 200.
		if(pos > 900) {
			LevelSelectMenu.getInstance().complete(2);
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
			// Note sprites sit side by side in Art.gui at x 144 + 24 * type, row 0, each 24 pixels
			// square.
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
			this.x = x;
			this.y = y;
			this.type = type;
		}
	}
	
	/**
	 * Speeds are stored doubled and applied halved. Each update moves x speed one step toward 0
	 * and grows y speed up to 10, so a particle falls at most 5 pixels per update.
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
