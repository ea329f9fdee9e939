/*
 * A plain data holder with one private field per column of the dua table. It has a no-argument
 * constructor and an all-fields constructor, and each field has a getter and a setter. Setters
 * store values as given, with no checks.
 */
package com.dranonor.muslim.qibla.db.model;

/**
 * greenDAO entity of one row of hisnul_items: a dua's text in each language column (id holds
 * Indonesian, ar the Arabic), the chapter it belongs to, its transliteration and its reference.
 */
public class DoaDetailDBModel {
    /**
     * The row key is a Long, so a dua with no key yet holds null. It is separate from the String
     * field id, which holds a language text.
     */
    private Long _id;
    private String id;
    private String en;
    private String ar;
    private String de;
    private String fr;
    private String ru;
    private String az;
    private String ms;
    /**
     * The chapter link is a primitive int, so it is never null and stays 0 when unset. Its
     * lowercase spelling carries into getChapterid and setChapterid.
     */
    private int chapterid;
    /**
     * Like the language fields, trans and ref are Strings that stay null unless given.
     */
    private String trans;
    private String ref;

    /**
     * This constructor leaves every String field null and chapterid at 0.
     */
    public DoaDetailDBModel() {
    }

    /**
     * The parameters follow field order: a Long, eight Strings, the int, then two more Strings.
     * Misplaced text arguments still compile but land in the wrong fields.
     */
    public DoaDetailDBModel(Long _id, String id, String en, String ar, String de, String fr, String ru, String az, String ms, int chapterid, String trans, String ref) {
        this._id = _id;
        this.id = id;
        this.en = en;
        this.ar = ar;
        this.de = de;
        this.fr = fr;
        this.ru = ru;
        this.az = az;
        this.ms = ms;
        this.chapterid = chapterid;
        this.trans = trans;
        this.ref = ref;
    }

    /**
     * get_id and set_id reach the row key, while getId and setId below reach the id column's text;
     * the two pairs differ only by the underscore.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Returns the id column's text, not the row key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public String getAz() {
        return az;
    }

    public void setAz(String az) {
        this.az = az;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
