package com.dranonor.muslim.qibla.setting;

/**
 * One cell of the home module grid: icon, title and the module it opens.
 */
public class ModulesModel {

    /**
     * The screens the grid can open. The ordinal is logged as the click "position".
     */
    public enum Module {
        /**
         * The ordinal is what gets logged, so inserting or reordering constants changes the logged
         * position of every later module.
         */
        QIBLA, QURAN, QUIZ, PRAYER, TASBILH, TRACKER, NAMES, HALAL, MOSQUE, WALLPAPER, CALENDAR, DUAS,
        AGODA, SHOP, VIDEO
    }

    public final int icon;
    public final String title;
    public final Module module;

    public ModulesModel(int icon, String title, Module module) {
        this.icon = icon;
        this.title = title;
        this.module = module;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Module getModule() {
        return module;
    }
}
