package com.dranonor.muslim.qibla.doa.model;

import java.io.Serializable;

/**
 * One dua of hisnul_items: its Arabic text, transliteration, translation in the app language
 * (local) and reference, with the id and name of its chapter.
 */
public class DuasAyaModel implements Serializable {
    /**
     * The dua's id within hisnul_items. Together with chapterId it opens the dua in its chapter.
     */
    private final int id;
    private final int chapterId;
    private final String arabText;
    private final String trans;
    private final String local;
    private final String ref;
    /**
     * The constructor does not set it, so it stays null until setChapterName is called. The
     * favourites list and the daily dua card both show it.
     */
    private String chapterName;

    public DuasAyaModel(int id, int chapterId, String arabText, String trans, String local, String ref) {
        this.id = id;
        this.chapterId = chapterId;
        this.arabText = arabText;
        this.trans = trans;
        this.local = local;
        this.ref = ref;
    }

    public int getId() {
        return id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getArabText() {
        return arabText;
    }

    public String getTrans() {
        return trans;
    }

    public String getLocal() {
        return local;
    }

    public String getRef() {
        return ref;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
