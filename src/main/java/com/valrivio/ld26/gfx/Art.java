/*
 * Loads each image the game uses from the classpath into static Bitmap fields, in declaration
 * order, the first time the class is used. Each field calls loadBitmap, which reads the resource
 * with ImageIO and copies its packed ARGB pixels into a new Bitmap. Level maps are images too;
 * Level reads their pixel colours to build stages. A load failure is rethrown unchecked, and
 * during static initialisation that ends as an ExceptionInInitializerError, so one bad file makes
 * the whole class unusable.
 */
package com.valrivio.ld26.gfx;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Art
{
  public static Bitmap font = loadBitmap("/font.png");

  public static Bitmap sprites = loadBitmap("/sprites.png");

  public static Bitmap tiles = loadBitmap("/tiles.png");

  public static Bitmap obstacles = loadBitmap("/obstacles.png");

  public static Bitmap death = loadBitmap("/death.png");

  public static Bitmap clouds = loadBitmap("/clouds.png");

  public static Bitmap hills = loadBitmap("/parralax.png");

  public static Bitmap acid = loadBitmap("/acid.png");
  
  public static Bitmap menu = loadBitmap("/menu.png");
  
  public static Bitmap LEVEL_TUTORIAL = loadBitmap("/maps/tutorial.png");

  public static Bitmap LEVEL_CLIMB = loadBitmap("/maps/climb.png");

  public static Bitmap LEVEL_RUN = loadBitmap("/maps/run.png");

  public static Bitmap LEVEL_JUMP = loadBitmap("/maps/jump.png");

  public static Bitmap LEVEL_FIRE = loadBitmap("/maps/fire.png");

  public static Bitmap LEVEL_ACID = loadBitmap("/maps/acid.png");

  public static Bitmap LEVEL_BALL = loadBitmap("/maps/balls.png");

  public static Bitmap LEVEL_UPANDDOWN = loadBitmap("/maps/upanddown.png");

  public static Bitmap LEVEL_FIREANDACID = loadBitmap("/maps/fireandacid.png");

  public static Bitmap LEVEL_OFFSET = loadBitmap("/maps/balls2.png");

  public static Bitmap LEVEL_LAYERS = loadBitmap("/maps/balls3.png");

  public static Bitmap LEVEL_TOWER = loadBitmap("/maps/tower.png");

  public static Bitmap LEVEL_RISING = loadBitmap("/maps/rising.png");

  public static Bitmap LEVEL_TOWER2 = loadBitmap("/maps/tower2.png");

  public static Bitmap LEVEL_HOMING = loadBitmap("/maps/balls4.png");

  public static Bitmap LEVEL_TOWER3 = loadBitmap("/maps/tower3.png");

  public static Bitmap LEVEL_ICONS = loadBitmap("/maps/icons.png");

  public static Bitmap gui = loadBitmap("/gui.png");

  /**
   * The leading slash resolves each path from the classpath root. A missing resource makes
   * getResource return null, which ImageIO.read rejects, and that error reaches the catch below.
   */
  public static Bitmap loadBitmap(String fileName)
  {
    System.out.println("Loading: " + fileName);
    try
    {
      BufferedImage img = ImageIO.read(Art.class.getResource(fileName));
      int w = img.getWidth();
      int h = img.getHeight();
      Bitmap result = new Bitmap(w, h);
      // A scan width of w stores pixel (x, y) at index x + y * w, the layout Level uses when it
      // reads map images.
      img.getRGB(0, 0, w, h, result.pixels, 0, w);
      return result;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
}
