/*
 * Keeps tile types in a small registry: each new Tile takes the next id from a static counter and
 * stores itself at that index of tiles. Because of declaration order, air gets id 0 and dirt gets
 * id 1. Level grids hold these byte ids and look them up through tiles. When rendering, a tile
 * draws its own sprite, and a non-empty tile also draws border pieces into each of its eight
 * neighbours that is empty.
 */
package com.valrivio.ld26.level.tile;

import com.valrivio.ld26.gfx.Art;
import com.valrivio.ld26.gfx.Screen;
import com.valrivio.ld26.level.Level;

public class Tile
{
  public static int idToUse;

  public static Tile[] tiles = new Tile[16];

  public static Tile air = new Tile().setEmpty();

  public static Tile dirt = new Tile().setIcon(1).setSolid();

  public byte id;

  public int icon;

  public boolean solid;

  public boolean empty;

  public Tile()
  {
    // The array has 16 slots, so creating a seventeenth tile would throw an out-of-bounds error
    // here.
    tiles[idToUse] = this;
    id = (byte) idToUse;
    idToUse++;
  }

  public Tile setIcon(int icon)
  {
    this.icon = icon;
    return this;
  }

  public Tile setSolid()
  {
    solid = true;
    return this;
  }

  public Tile setEmpty()
  {
    empty = true;
    return this;
  }

  public void render(Screen screen, Level level, int x, int y, int xt, int yt)
  {
    if (icon != 0)
    {
      // The sheet position is column icon % 16 and row icon / 16, at 16 px each, so icon 1 maps to
      // (16, 0); icon 0 draws nothing.
      screen.draw(Art.tiles, x, y, icon % 16 * 16, icon / 16 * 16, 16, 16);
    }
    if (!empty && level.getTile(xt, yt - 1).empty)
    {
      screen.draw(Art.tiles, x, y - 16, 16, 16, 16, 16);
    }
    if (!empty && level.getTile(xt, yt + 1).empty)
    {
      screen.draw(Art.tiles, x, y + 16, 16, 48, 16, 16);
    }
    if (!empty && level.getTile(xt - 1, yt).empty)
    {
      screen.draw(Art.tiles, x - 16, y, 0, 32, 16, 16);
    }
    if (!empty && level.getTile(xt + 1, yt).empty)
    {
      screen.draw(Art.tiles, x + 16, y, 32, 32, 16, 16);
    }
    if (!empty && level.getTile(xt - 1, yt - 1).empty)
    {
      screen.draw(Art.tiles, x - 16, y - 16, 0, 16, 16, 16);
    }
    if (!empty && level.getTile(xt + 1, yt - 1).empty)
    {
      screen.draw(Art.tiles, x + 16, y - 16, 32, 16, 16, 16);
    }
    if (!empty && level.getTile(xt - 1, yt + 1).empty)
    {
      screen.draw(Art.tiles, x - 16, y + 16, 0, 48, 16, 16);
    }
    if (!empty && level.getTile(xt + 1, yt + 1).empty)
    {
      screen.draw(Art.tiles, x + 16, y + 16, 32, 48, 16, 16);
    }
  }
}
