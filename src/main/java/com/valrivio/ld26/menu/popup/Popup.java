/*
 * Base popup holding a timeLeft counter, starting at 60, with an empty render.
 */
package com.valrivio.ld26.menu.popup;

import com.valrivio.ld26.gfx.Screen;

public class Popup {
    public int timeLeft = 60;

    public void render(Screen screen) {}
}
