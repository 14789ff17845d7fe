package com.valrivio.ld26;

import java.applet.Applet;
import java.awt.BorderLayout;

import com.valrivio.ld26.sound.Sound;

public class GameApplet extends Applet {
	private static final long serialVersionUID = 1L;
	
	Component c = new Component();
	
	public void init() {
		// Uses Component's static size fields; gives 1200 by 720 with SCALE 3.
		setSize(Component.WIDTH * Component.SCALE, Component.HEIGHT * Component.SCALE);
		setLayout(new BorderLayout());
		add(c, BorderLayout.CENTER);
	}
	
	public void start() {
		c.start();
	}
	
	// The host stops the applet when its page is left; start() runs the game and music again.
	public void stop() {
		c.running = false;
		Sound.stopAll();
	}
}
