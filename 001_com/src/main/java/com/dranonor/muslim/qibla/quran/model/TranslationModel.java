/*
 * Describes one Quran translation or transliteration with its language, author, flag, id, size,
 * timestamp, default countries and whether it is held locally. Gson fills it from JSON, with
 * SerializedName mapping the snake_case keys onto fields and the remaining fields matched by their
 * own names. It also passes between Android components as a Parcelable, where the Parcel
 * constructor and writeToParcel must keep the same ten-field order.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslationModel implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this field to rebuild instances from a Parcel.
     */
    public static final Creator<TranslationModel> CREATOR = new TranslationModelCreator();
    private String author = null;
    /**
     * Gson reads the JSON key default_for_countries into this list; it stays null when the key is
     * absent.
     */
    @SerializedName("default_for_countries")
    private List<String> defaultForCountries = null;
    private String flag = null;
    private String id = null;
    private String language = null;
    /**
     * Gson maps the JSON key language_name onto this field.
     */
    @SerializedName("language_name")
    private String languageName = null;
    /**
     * No SerializedName here, so Gson would fill it only from a key named local; setLocal changes
     * it otherwise.
     */
    private boolean local = false;
    private int size = 0;
    private int timestamp = 0;
    /**
     * Gson maps the JSON key is_transliteration onto this flag, which tells a transliteration
     * apart from a translation.
     */
    @SerializedName("is_transliteration")
    private boolean transliteration = false;

    static class TranslationModelCreator implements Creator<TranslationModel> {
        TranslationModelCreator() {
        }

        public TranslationModel createFromParcel(Parcel parcel) {
            return new TranslationModel(parcel);
        }

        public TranslationModel[] newArray(int i) {
            return new TranslationModel[i];
        }
    }

    public TranslationModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; booleans travel as one byte each,
     * where any nonzero value reads as true.
     */
    public TranslationModel(Parcel parcel) {
        this.transliteration = parcel.readByte() != (byte) 0;
        this.language = parcel.readString();
        this.author = parcel.readString();
        this.timestamp = parcel.readInt();
        this.flag = parcel.readString();
        this.languageName = parcel.readString();
        this.id = parcel.readString();
        this.size = parcel.readInt();
        // Builds a new list from what writeStringList wrote; a list written as null comes back as
        // null.
        this.defaultForCountries = parcel.createStringArrayList();
        this.local = parcel.readByte() != (byte) 0;
    }

    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return this.author;
    }

    public List<String> getDefaultForCountries() {
        return this.defaultForCountries;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public int getSize() {
        return this.size;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public boolean isLocal() {
        return this.local;
    }

    public boolean isTransliteration() {
        return this.transliteration;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDefaultForCountries(List<String> defaultForCountries) {
        this.defaultForCountries = defaultForCountries;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransliteration(boolean transliteration) {
        this.transliteration = transliteration;
    }

    /**
     * Starts and ends with a boolean byte, 1 for true and 0 for false; adding a field means
     * inserting it at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.transliteration ? (byte) 1 : (byte) 0);
        parcel.writeString(this.language);
        parcel.writeString(this.author);
        parcel.writeInt(this.timestamp);
        parcel.writeString(this.flag);
        parcel.writeString(this.languageName);
        parcel.writeString(this.id);
        parcel.writeInt(this.size);
        // The country list is written between size and the local flag, matching
        // createStringArrayList in the Parcel constructor.
        parcel.writeStringList(this.defaultForCountries);
        parcel.writeByte(this.local ? (byte) 1 : (byte) 0);
    }
}
