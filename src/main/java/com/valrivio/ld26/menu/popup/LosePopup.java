/*
 * Draws the failure banner on a GUI panel, fading with timeLeft, and nothing once it reaches zero.
 */
package com.valrivio.ld26.menu.popup;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;

public class LosePopup extends Popup {
    @Override
    public void render(Screen screen) {
        if (timeLeft <= 0)
            return;

        // Opacity is twice timeLeft, capped at 100: 60 gives 100 and 30 gives 60.
        int trans = timeLeft * 2;
        if (trans > 100)
            trans = 100;

        screen.drawTrans(Art.gui, 104, 80, 322, 0, 192, 80, trans);

        String msg = "MISSION FAILED";
        screen.draw(msg, 200 - msg.length() * 3, 80 + 36);
    }
}
