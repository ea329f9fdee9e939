/*
 * Holds the integer resource id of the today_select color resource.
 */
package com.alvelor.muslimdatetime;

public final class R$color {
  public static int today_select = 2131100563;
}
