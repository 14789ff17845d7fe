/*
 * Runs the game on an AWT canvas. main builds a fixed-size window around it, and start launches a
 * thread that runs a fixed-step loop at 60 ticks per second. Each tick passes input to whichever
 * menu Menu.menu currently holds and handles the mute button. Each render draws that menu into the
 * low-resolution Screen, then stretches the Screen image over the whole canvas. Tick and frame
 * counts for each second appear in the window title.
 */
package com.valrivio.ld26;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.LevelSelectMenu;
import com.valrivio.ld26.menu.Menu;
import com.valrivio.ld26.sound.Sound;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Component extends Canvas implements Runnable {
	private static final long serialVersionUID = 1L;
	
	public static final int WIDTH = 400;
    public static final int HEIGHT = 240;
    /**
     * The canvas is WIDTH*SCALE by HEIGHT*SCALE, which is 1200 by 720 at 3. render stretches the
     * 400 by 240 Screen image to the canvas size.
     */
    public static int SCALE = 3;
    
    public static final String NAME = "LD26 - Minimalism";
    
    public static JFrame frame;
    
    public boolean running;
    
    private Thread thread;
    
    public Screen screen;
    public InputHandler input;
    
    public Component() {
        Dimension size = new Dimension(WIDTH * SCALE, HEIGHT * SCALE);
        setSize(size);
        
        screen = new Screen(WIDTH, HEIGHT);
        input = new InputHandler(this);
    }
    
    public void run() {
    	long lastTime = System.nanoTime();
        double unprocessed = 0.0;
        // Nanoseconds in one tick: about 16,666,667 for 60 ticks per second.
        double nsPerTick = 1000000000.0 / 60.0;
        int frames = 0;
        int ticks = 0;
        long lastTimer = System.currentTimeMillis();
        
    	requestFocus();
        while (running) {
        	long now = System.nanoTime();
            // Adds elapsed time measured in ticks. A 50 ms stall adds 3.0, so three ticks run back
            // to back. Any fraction left over carries into the next pass.
            unprocessed += (now - lastTime) / nsPerTick;
            lastTime = now;
            boolean shouldRender = false;
            while (unprocessed >= 1) {
                ticks++;
                tick();
                unprocessed--;
                shouldRender = true;
            }
            
            // Renders only if at least one tick ran, so frames can never outnumber ticks.
            // Otherwise the loop goes straight round again.
            if (shouldRender) {
                frames++;
                render();
            }
            
            if (System.currentTimeMillis() - lastTimer > 1000) {
                // Moves the timer forward by exactly 1000 instead of resetting it to now, so the
                // one-second windows do not drift.
                lastTimer += 1000;
                // frame is set only by main, so it stays null when the canvas runs inside
                // GameApplet.
                if (frame != null) frame.setTitle(NAME + " | " + ticks + " ticks, " + frames + " frames");
                frames = 0;
                ticks = 0;
            }
        }
    }
    
    public void start() {
    	LevelSelectMenu.createInstance();
    	Sound.backgroundMusic.loop();
        // The menu is created and the music looped on every call. Only the thread creation is
        // skipped when the game is already running.
        if (running) return;
        
        running = true;
        thread = new Thread(this);
        thread.start();
    }
    
    public void tick() {
    	Menu.menu.tick(input);
    	
    	// A left click inside the 24 by 24 corner at the top left toggles mute.
    	if (input.left && input.mouseX < 24 && input.mouseY < 24) {
    		Sound.muted = !Sound.muted;
    	}
    	// While muted, every tick stops all sounds.
    	if (Sound.muted) {
    		Sound.stopAll();
    	}
    	// Clears the click after the menu and the mute check have seen it, so one click acts only
    	// once.
    	input.left = false;
    }
    
    public void render() {
    	BufferStrategy bs = getBufferStrategy();
    	// The first call creates triple buffering and draws nothing. Drawing starts on the next
    	// call.
    	if (bs == null) {
    		createBufferStrategy(3);
    		return;
    	}
    	Graphics g = bs.getDrawGraphics();
    	
    	Menu.menu.render(screen);
    	// Draws the mute icon from the gui sheet at x 240, using row 24 when muted and row 0
    	// otherwise.
    	screen.draw(Art.gui, 0, 0, 240, Sound.muted?24:0, 24, 24);
    	// Offsets the whole image by the menu's knock values.
    	g.drawImage(screen.img, Menu.menu.xKnock, Menu.menu.yKnock, getWidth(), getHeight(), null);
    	
    	g.dispose();
    	bs.show();
    }
    
    public static void main(String[] args) {
        Component e = new Component();

        frame = new JFrame(NAME);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(e, BorderLayout.CENTER);
        frame.setContentPane(panel);

        frame.pack();
        frame.setResizable(false);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        e.start();
    }
}
