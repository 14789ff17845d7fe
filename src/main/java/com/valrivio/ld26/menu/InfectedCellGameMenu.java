/*
 * Runs a top-down shooting minigame. The player's square moves with WASD and fires with the arrow
 * keys, while 60 squares close in from a grid spread well beyond the screen. tick handles input,
 * the firing cooldown and the win check. render fades the buffer, moves enemies every third frame,
 * and resolves bullet hits and contact with the player. Clearing every enemy marks entry 3
 * complete in the level select menu; touching an enemy returns there with a lose popup.
 */
package com.valrivio.ld26.menu;

import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.menu.popup.LosePopup;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class InfectedCellGameMenu extends Menu
{

  public int x = 198, y = 240 - 20;

  public InfectedCellGameMenu()
  {
    // Twelve columns by five rows give 60 enemies, at x from -900 to 750 and y from -160 to 160.
    for (int x = -6; x < 6; x++)
    {
      for (int y = -2; y < 3; y++)
      {
        enemies.add(new Enemy(x * 150, y * 80));
      }
    }
  }

  public int shootDelay = 0;

  public void tick(InputHandler input)
  {
    if (shootDelay > 0)
    {
      shootDelay--;
    }
    if (input.keys[KeyEvent.VK_A])
    {
      x--;
    }
    if (input.keys[KeyEvent.VK_D])
    {
      x++;
    }
    if (input.keys[KeyEvent.VK_W])
    {
      y--;
    }
    if (input.keys[KeyEvent.VK_S])
    {
      y++;
    }
    if (shootDelay == 0)
    {
      // Firing starts a 15-tick cooldown. Holding several arrow keys fires one bullet per key in
      // the same tick, and each bullet moves 2 px per frame.
      if (input.keys[KeyEvent.VK_LEFT] || input.keys[KeyEvent.VK_RIGHT] || input.keys[KeyEvent.VK_UP]
          || input.keys[KeyEvent.VK_DOWN])
      {
        shootDelay = 15;
      }
      if (input.keys[KeyEvent.VK_UP])
      {
        bullets.add(new Bullet(x + 2, y + 2, 0, -2));
      }
      if (input.keys[KeyEvent.VK_DOWN])
      {
        bullets.add(new Bullet(x + 2, y + 2, 0, 2));
      }
      if (input.keys[KeyEvent.VK_LEFT])
      {
        bullets.add(new Bullet(x + 2, y + 2, -2, 0));
      }
      if (input.keys[KeyEvent.VK_RIGHT])
      {
        bullets.add(new Bullet(x + 2, y + 2, 2, 0));
      }
    }
    if (enemies.size() == 0)
    {
      LevelSelectMenu.getInstance().complete(3);
      menu = LevelSelectMenu.getInstance();
    }
    if (x < 2)
    {
      x = 2;
    }
    if (x > 400 - 10)
    {
      x = 400 - 10;
    }
    // After each tick, moveDelay cycles through 2, 1 and 0, so render sees 0, and moves the
    // enemies, once every three frames.
    if (moveDelay < 1)
    {
      moveDelay = 3;
    }
    if (moveDelay > 0)
    {
      moveDelay--;
    }
  }

  public ArrayList<Enemy> enemies = new ArrayList<Enemy>();

  public ArrayList<Bullet> bullets = new ArrayList<Bullet>();

  public int moveDelay = 0;

  public void render(Screen screen)
  {
    for (int i = 0; i < screen.pixels.length; i++)
    {
      // Every pixel already in the buffer is scaled to 240/255 brightness before drawing, so a
      // channel at 255 becomes 240.
      screen.pixels[i] = getCol(screen.pixels[i], 240);
    }
    screen.fill(x, y, 8, 8, 0xffffff);
    for (int i = 0; i < enemies.size(); i++)
    {
      Enemy p = enemies.get(i);
      // An enemy's size is health times 4: 16 px at full health, shrinking by 4 px per hit.
      screen.fill(p.x, p.y, p.health * 4, p.health * 4, 0xff0000);
      if (moveDelay == 0)
      {
        double xd = x + 4 - p.x;
        double yd = y + 4 - p.y;
        // Adding 90 degrees and then using sin for x and minus cos for y gives a 1.5 px step
        // straight toward the player's centre. The compound assignment truncates to int, so an
        // enemy at x 10, due left of the player, moves to 11.
        double rotation = Math.toDegrees(Math.atan2(yd, xd)) + 90;
        double movementAngle = Math.toRadians(rotation);
        p.x += Math.sin(movementAngle) * 1.5;
        p.y += Math.cos(movementAngle) * -1.5;
      }
      Rectangle br = new Rectangle(p.x, p.y, p.health * 4, p.health * 4);
      Rectangle r = new Rectangle(x, y, 8, 8);
      if (br.intersects(r))
      {
        menu = LevelSelectMenu.getInstance();
        LevelSelectMenu.getInstance().popup = new LosePopup();
      }
      // An enemy killed by the bullet loop below is removed here on the next frame.
      if (p.removed)
      {
        enemies.remove(i--);
      }
    }
    for (int i = 0; i < bullets.size(); i++)
    {
      Bullet p = bullets.get(i);
      p.x += p.xSpeed;
      p.y += p.ySpeed;
      screen.fill(p.x, p.y, 4, 4, 0xffffff);
      Rectangle br = new Rectangle(p.x, p.y, 4, 4);
      for (int j = 0; j < enemies.size(); j++)
      {
        Enemy e = enemies.get(j);
        Rectangle er = new Rectangle(e.x, e.y, e.health * 4, e.health * 4);
        // Each bullet is checked against every enemy, so one bullet can damage several overlapping
        // enemies in the same frame.
        if (er.intersects(br))
        {
          e.health--;
          if (e.health <= 0)
          {
            e.removed = true;
          }
          p.removed = true;
        }
      }
      if (p.removed)
      {
        bullets.remove(i--);
      }
    }
  }

  public int getCol(int color, int brightness)
  {
    if (brightness < 0)
    {
      brightness = 0;
    }
    if (brightness > 255)
    {
      brightness = 255;
    }
    // Alpha is dropped, and each channel is scaled with integer division: at brightness 240,
    // channels of 128 and 64 become 120 and 60.
    int r = color >> 16 & 255;
    int g = color >> 8 & 255;
    int b = color & 255;
    r = r * brightness / 255;
    g = g * brightness / 255;
    b = b * brightness / 255;
    return r << 16 | g << 8 | b;
  }

  class Enemy
  {
    public int x, y;

    public int health = 4;

    public boolean removed = false;

    public Enemy(int x, int y)
    {
      this.x = x;
      this.y = y;
    }
  }

  class Bullet
  {
    public int x, y, xSpeed, ySpeed;

    public boolean removed = false;

    public Bullet(int x, int y, int xSpeed, int ySpeed)
    {
      this.x = x;
      this.y = y;
      this.xSpeed = xSpeed;
      this.ySpeed = ySpeed;
    }
  }
}
