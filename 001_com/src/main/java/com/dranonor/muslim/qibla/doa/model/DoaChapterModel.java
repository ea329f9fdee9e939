package com.dranonor.muslim.qibla.doa.model;

/**
 * A dua chapter: its id in hisnul_chapters, its name in the app language and its category.
 */
public class DoaChapterModel {
    private final int id;
    private final String name;
    private final int categoryId;

    public DoaChapterModel(int id, String name, int categoryId) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
    }

    /**
     * The hisnul_chapters id. A tap in the chapter list passes it to
     * DoaDetailActivity.startWithChapter.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
