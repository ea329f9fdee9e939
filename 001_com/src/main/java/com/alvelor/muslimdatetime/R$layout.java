/*
 * Holds the integer resource id of the item_month_layout layout file.
 */
package com.alvelor.muslimdatetime;

public final class R$layout {
  public static int item_month_layout = 2131558600;
}
