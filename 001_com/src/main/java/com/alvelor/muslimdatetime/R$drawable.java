/*
 * Holds integer resource ids for the four drawable resources named by its fields.
 */
package com.alvelor.muslimdatetime;

public final class R$drawable {
  public static int blue_circle = 2131231046;

  public static int circle_blue = 2131231086;

  public static int circle_green_solid = 2131231087;

  public static int rectangle_red_solid = 2131231730;
}
