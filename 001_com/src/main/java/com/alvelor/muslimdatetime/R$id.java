/*
 * Holds integer resource ids for the five views named by its fields, for lookup with findViewById.
 */
package com.alvelor.muslimdatetime;

public final class R$id {
  public static int drawable_event = 2131362159;

  public static int drawable_holiday = 2131362160;

  public static int ll_mark = 2131362572;

  public static int lunar_day = 2131362586;

  public static int solar_day = 2131363073;
}
