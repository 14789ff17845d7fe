/*
 * Turns AWT key and mouse events from the given Component into state that is read each tick. Key
 * codes set and clear flags in keys. Pointer positions are divided by Component.SCALE into game
 * pixels. A left press sets left, and nothing in this class clears it again.
 */
package com.valrivio.ld26.input;

import com.valrivio.ld26.Component;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Keys held, the pointer in game pixels, and a left click that Component.tick clears once it has
 * been read.
 */
public class InputHandler implements KeyListener, MouseListener, MouseMotionListener {
	/**
	 * Indexed directly by KeyEvent.getKeyCode(), so a code must lie in 0..65535.
	 */
	public boolean[] keys = new boolean[65536];
	public int mouseX, mouseY;
	public boolean left;

	public InputHandler(Component component) {
		component.addKeyListener(this);
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	public void keyPressed(KeyEvent e) {
		keys[e.getKeyCode()] = true;
	}

	public void keyReleased(KeyEvent e) {
		keys[e.getKeyCode()] = false;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		// Only button 1 sets the flag, and no event handled here resets it, a release included.
		if (e.getButton() == MouseEvent.BUTTON1)
			left = true;
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		// Integer division maps every canvas pixel inside one scaled game pixel to that game
		// pixel.
		mouseX = e.getX() / Component.SCALE;
		mouseY = e.getY() / Component.SCALE;
	}

	public void mouseDragged(MouseEvent e) {
		// A drag moves the pointer the same way, so holding the button does not freeze it.
		mouseMoved(e);
	}
}
