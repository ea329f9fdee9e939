package com.dranonor.muslim.qibla.doa.model;

import java.io.Serializable;

/**
 * A dua category of the grid: its id in hisnul_categories, its name in the app language and how
 * many chapters it holds. Id 1000 stands for the Ramadan list, made of RAMADAN_CHAPTER.
 */
public class DoaCategoryModel implements Serializable {
    public static final int RAMADAN_ID = 1000;
    /**
     * The hisnul_chapters ids of the Ramadan list: sighting the crescent, breaking the fast,
     * breaking the fast at someone's home, and being insulted while fasting.
     */
    public static final int[] RAMADAN_CHAPTER = {66, 67, 72, 74};

    private final int id;
    private final String name;
    /**
     * Zero until setCount is called. createRamadanModel sets it to RAMADAN_CHAPTER's length, which
     * is 4.
     */
    private int count;

    public DoaCategoryModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The count of this entry is the length of the fixed chapter list, not a count taken from the
     * database.
     */
    public static DoaCategoryModel createRamadanModel(String name) {
        DoaCategoryModel model = new DoaCategoryModel(RAMADAN_ID, name);
        model.setCount(RAMADAN_CHAPTER.length);
        return model;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
