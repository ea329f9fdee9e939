/*
 * Holds one aya's number with its Arabic text, translation, transliteration and tajweed index, and
 * can travel between Android components as a Parcelable or through Java serialization. The Parcel
 * constructor and writeToParcel move the fields in the same fixed order, so both must change
 * together. Equality and hashing use only the aya number.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AyaModel implements Parcelable, Serializable {

    /**
     * Android's Parcelable mechanism looks up this field to rebuild instances, handing each Parcel
     * to the Parcel constructor.
     */
    public static final Creator<AyaModel> CREATOR = new AyaModelCreator();
    private int aya = 0;
    private String arab = null;
    private String translation = null;
    private String transliteration = null;
    private String tajweedIndex = null;

    static class AyaModelCreator implements Creator<AyaModel> {
        AyaModelCreator() {
        }

        public AyaModel createFromParcel(Parcel parcel) {
            return new AyaModel(parcel);
        }

        public AyaModel[] newArray(int i) {
            return new AyaModel[i];
        }
    }

    public AyaModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would swap the strings or misread the int.
     */
    public AyaModel(Parcel parcel) {
        this.aya = parcel.readInt();
        this.arab = parcel.readString();
        this.translation = parcel.readString();
        this.transliteration = parcel.readString();
        this.tajweedIndex = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares only the aya number and ignores every text field, so ayas with the same number from
     * different suras count as equal.
     */
    public boolean equals(Object o) {
        boolean z = false;
        if (o == null) {
            return false;
        }
        if ((o instanceof AyaModel) && ((AyaModel) o).getAya() == this.aya) {
            z = true;
        }
        return z;
    }

    public String getArab() {
        return this.arab;
    }

    public int getAya() {
        return this.aya;
    }

    public String getTajweedIndex() {
        return this.tajweedIndex;
    }

    public String getTranslation() {
        return this.translation;
    }

    public String getTransliteration() {
        return this.transliteration;
    }

    /**
     * Returns the aya number itself, which keeps hashing consistent with equals since both use
     * only that field.
     */
    public int hashCode() {
        return this.aya;
    }

    public void setArab(String arab) {
        this.arab = arab;
    }

    public void setAya(int aya) {
        this.aya = aya;
    }

    public void setTajweedIndex(String tajweedIndex) {
        this.tajweedIndex = tajweedIndex;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    /**
     * Writes the number first and then the four strings in the order the Parcel constructor reads
     * them; null strings are allowed by Parcel.writeString.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.aya);
        parcel.writeString(this.arab);
        parcel.writeString(this.translation);
        parcel.writeString(this.transliteration);
        parcel.writeString(this.tajweedIndex);
    }
}
