/*
 * App switches, with defaults kept when the JSON omits a field.
 */
package com.sort.smart.cleandab.remote.model;

public class AppConfig {
    public int AutoShowLang = 100;
    public boolean IsLoaded = false;
    /**
     * 仅大于或等于这个版本才开启
     */
    public int NextVersion = 999;

}
