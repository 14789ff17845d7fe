/*
 * Holds one playable stage: a grid of tile ids, the entity and cloud lists, and an optional rising
 * acid pool. A map image is scanned pixel by pixel, and each colour picks a tile or the entities
 * to spawn in that cell; the player is added last. tick updates entities and clouds and raises the
 * acid. render builds a camera from the player's position and draws clouds, parallax hills, tiles,
 * entities, tutorial hints and acid, in that order.
 */
package com.valrivio.ld26.level;

import com.valrivio.ld26.entity.Acid;
import com.valrivio.ld26.entity.AcidMissileSpawner;
import com.valrivio.ld26.entity.AcidSpawner;
import com.valrivio.ld26.entity.Cloud;
import com.valrivio.ld26.entity.Entity;
import com.valrivio.ld26.entity.Fire;
import com.valrivio.ld26.entity.Player;
import com.valrivio.ld26.entity.Portal;
import com.valrivio.ld26.entity.Potato;
import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Bitmap;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.input.InputHandler;
import com.valrivio.ld26.level.tile.Tile;
import com.valrivio.ld26.menu.LevelMenu;

import java.util.ArrayList;
import java.util.Random;

public class Level
{

  public byte[][] tiles;

  public final int w, h;

  Random random = new Random();

  public Player player;

  public int spawnX = 0, spawnY = 172;

  public static int totalPotatoes = 0;

  /**
   * Field initialisers such as clouds and entities run before this body even though they are
   * declared below, so clouds already exists here. Each cloud gets x in -100..399 and y in 0..49.
   */
  public Level(int w, int h)
  {
    this.w = w;
    this.h = h;
    tiles = new byte[w][h];
    for (int i = 0; i < 15; i++)
    {
      clouds.add(new Cloud(random.nextInt(500) - 100, random.nextInt(50)));
    }
  }

  /**
   * A colour with no matching branch becomes dirt. The spawner colours leave their cell at the
   * array default of 0, which is the air tile's id.
   */
  public Level(Bitmap bitmap)
  {
    this(bitmap.width, bitmap.height);
    for (int x = 0; x < w; x++)
    {
      for (int y = 0; y < h; y++)
      {
        int col = bitmap.pixels[x + y * bitmap.width];
        if (col == 0xffffffff)
        {
          tiles[x][y] = 0;
        }
        else if (col == 0xffff0000)
        {
          entities.add(new Fire(x, y));
          tiles[x][y] = 0;
        }
        else if (col == 0xff00ff00)
        {
          // Tiles are 16 px: pixel (3, 10) puts the spawn at world position (50, 156).
          spawnX = x * 16 + 2;
          spawnY = y * 16 - 4;
          tiles[x][y] = 0;
        }
        else if (col == 0xffffff00)
        {
          entities.add(new Portal(x, y));
          tiles[x][y] = 0;
        }
        else if (col == 0xffe4ff9a)
        {
          entities.add(new Acid(x, y, false));
          tiles[x][y] = 0;
        }
        else if (col == 0xffb7db82)
        {
          entities.add(new Acid(x, y, true));
          tiles[x][y] = 0;
        }
        else if (col == 0xffecc85e)
        {
          entities.add(new Potato(x, y, 0));
          // The counter is static, so each level constructed adds its potatoes to one shared
          // total.
          totalPotatoes++;
          tiles[x][y] = 0;
        }
        else if (col == 0xff994344)
        {
          entities.add(new AcidMissileSpawner(x, y, 0));
          entities.add(new Acid(x, y, false));
        }
        else if (col == 0xff762035)
        {
          entities.add(new AcidMissileSpawner(x, y, 12));
          entities.add(new Acid(x, y, false));
        }
        else if (col == 0xff2daf7d)
        {
          entities.add(new AcidSpawner(x, y, 0));
          entities.add(new Acid(x, y, true));
        }
        else if (col == 0xff016d44)
        {
          entities.add(new AcidSpawner(x, y, 6));
          entities.add(new Acid(x, y, true));
        }
        else
        {
          tiles[x][y] = Tile.dirt.id;
        }
      }
    }
    // The player is created after the scan, so any spawn values it reads from this level are
    // already set.
    player = new Player(this);
    entities.add(player);
  }

  public ArrayList<Entity> entities = new ArrayList<Entity>();

  public ArrayList<Cloud> clouds = new ArrayList<Cloud>();

  public void tick(InputHandler input, LevelMenu levelMenu)
  {
    // Stepping back with i-- after a removal keeps the next entity from being skipped. Because
    // size is re-read on each pass, entities added during a tick are also ticked in that frame.
    for (int i = 0; i < entities.size(); i++)
    {
      Entity e = entities.get(i);
      e.tick(input, this, levelMenu);
      if (e.removed)
      {
        entities.remove(i--);
      }
    }
    for (int i = 0; i < clouds.size(); i++)
    {
      Entity e = clouds.get(i);
      e.tick(input, this, levelMenu);
      if (e.removed)
      {
        clouds.remove(i--);
      }
    }
    // acidMove counts from 1 to 6, so acidHeight drops one pixel every six ticks; this happens
    // even when acid is off.
    acidMove++;
    if (acidMove > 5)
    {
      acidMove = 0;
      acidHeight--;
    }
  }

  public boolean tutorial;

  public boolean acid;
  
  public int acidHeight, acidMove;

  public void render(Screen screen)
  {
    // The camera places the player at (192, 112) on screen and is then clamped to the map. The
    // lower clamp runs first, so a map narrower than the screen ends with a negative scroll: a
    // 20-tile (320 px) map on a 400 px screen gives -80.
    int xScroll = (int) (player.x - 192);
    int yScroll = (int) (player.y - 112);
    if (xScroll < 0)
    {
      xScroll = 0;
    }
    if (xScroll > w * 16 - screen.width)
    {
      xScroll = w * 16 - screen.width;
    }
    if (yScroll < 0)
    {
      yScroll = 0;
    }
    if (yScroll > h * 16 - screen.height)
    {
      yScroll = h * 16 - screen.height;
    }

    for (Cloud e : clouds)
    {
      e.render(screen, this, xScroll, yScroll);
    }

    screen.draw(Art.hills, -xScroll / 12, 0, 0, 240, 400, 240);
    screen.draw(Art.hills, -xScroll / 8, 0, 0, 0, 400, 240);

    for (int x = -2; x < screen.width / 16 + 1; x++)
    {
      for (int y = -2; y < screen.height / 16 + 1; y++)
      {
        int xa = x + xScroll / 16;
        int ya = y + yScroll / 16;
        // xo equals minus the scroll remainder. With xScroll 37, xa is x + 2 and xo is 32 - 37 =
        // -5, so each tile is drawn 5 px left of its grid slot.
        int xo = (xa - x) * 16 - xScroll;
        int yo = (ya - y) * 16 - yScroll;
        Tile t = getTile(xa, ya);
        if (t != null)
        {
          t.render(screen, this, x * 16 + xo, y * 16 + yo, xa, ya);
        }
      }
    }

    for (Entity e : entities)
    {
      e.render(screen, this, xScroll, yScroll);
    }

    if (tutorial)
    {
      screen.draw(Art.gui, 24, 24, 48, 0, 96, 24);
      screen.draw("JUMP", 60, 56);

      screen.draw(Art.gui, screen.width - 48, 24, 192, 0, 24, 24);
      screen.draw(Art.gui, screen.width - 72, 24, 216, 0, 24, 24);
      screen.draw("MOVE", screen.width - 60, 56);
    }
    
    if (acid)
    {
      // The pool fills from its surface line to the bottom of the screen. The 27 surface pieces
      // are shifted by the scroll remainder, and acidHeight % 5 selects one of five frame rows, so
      // the surface animates as the acid rises.
      screen.fill(0, acidHeight - yScroll, screen.width, screen.height, 0xE4FF9A);
      for (int i = -1; i < 26; i++)
      {
        screen.drawTrans(Art.acid, i * 16 - xScroll % 16, acidHeight - yScroll - 4, 32, (acidHeight % 5) * 16, 16, 16, 90);
      }
    }
  }

  public Tile getTile(int xa, int ya)
  {
    if (xa < 0 || ya < 0 || xa >= w || ya >= h)
    {
      return Tile.air;
    }
    return Tile.tiles[tiles[xa][ya]];
  }

  public Level setTutorial()
  {
    tutorial = true;
    return this;
  }
  
  public Level setAcid()
  {
    acid = true;
    // The surface starts 24 px below the bottom of the map. At one pixel every six ticks, it
    // reaches the bottom edge after 144 ticks.
    acidHeight = h * 16 + 24;
    return this;
  }
}
