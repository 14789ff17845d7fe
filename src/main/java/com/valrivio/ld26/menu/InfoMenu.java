/*
 * Shows the intro screen: story text, an explanation of the portal and the potato, and a start
 * button. tick sets the hover flag from the mouse position, switches to the level select menu on a
 * click while hovered, and advances a five-frame animation every three ticks. render draws the
 * button highlighted while it is hovered.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;

public class InfoMenu extends Menu
{
  public int anim, animDelay;

  public boolean start;
  
  public void tick(InputHandler input)
  {
    start = false;
    if (input.mouseX >= 174 && input.mouseX <= 224 && input.mouseY >= 144 && input.mouseY <= 168)
    {
      start = true;
    }
    if (input.left && start)
    {
      menu = LevelSelectMenu.getInstance();
    }
    
    animDelay++;
    if (animDelay > 2)
    {
      animDelay = 0;
      anim++;
      if (anim > 4)
      {
        anim = 0;
      }
    }
  }

  public void render(Screen screen)
  {
    screen.draw(Art.menu, 0, 0, 0, 0, 400, 240);

    String msg = "You are a video game character from a simple game".toUpperCase();
    // Subtracting three pixels per character centres each line on x = 200.
    screen.draw(msg, 200 - msg.length() * 3, 174);
    msg = "Somehow you have fallen out into a confusing world".toUpperCase();
    screen.draw(msg, 200 - msg.length() * 3, 184);
    msg = "Search through levels to try and find your original game".toUpperCase();
    screen.draw(msg, 200 - msg.length() * 3, 194);
    
    screen.draw(Art.gui, 39, 56, 0, 48, 322, 128);
    
    screen.draw(Art.gui, 176, 144, 0, start?24:0, 48, 24);
    
    screen.drawTrans(Art.sprites, 48, 80, 96, anim * 16 , 16, 16, 80);
    msg = "THIS IS A PORTAL";
    screen.draw(msg, 200 - msg.length() * 3, 80);
    msg = "GET TO IT TO FINISH A LEVEL";
    screen.draw(msg, 200 - msg.length() * 3, 88);
    
    // The potato uses min(anim, 3), so its last frame is held for two animation steps.
    screen.draw(Art.sprites, 50, 114, 0, 36 + Math.min(anim, 3) * 12, 12, 12);
    msg = "THIS IS A POTATO";
    screen.draw(msg, 200 - msg.length() * 3, 112);
    msg = "THERE ARE 12 HIDDEN THROUGHOUT THE GAME";
    screen.draw(msg, 200 - msg.length() * 3, 120);
    
  }
}
