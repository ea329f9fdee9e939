/*
 * Marks where a juz begins by its juz id together with a sura number and an aya number, and passes
 * between components as a Parcelable or through Java serialization. The Parcel constructor and
 * writeToParcel move the three ints in the same order: id, aya, sura. No equals is defined, so two
 * instances with the same numbers are still distinct objects.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class JuzModel implements Parcelable, Serializable {
    public static final Creator<JuzModel> CREATOR = new JuzModelCreator();
    private int aya = 0;
    private int id = 0;
    private int sura = 0;

    static class JuzModelCreator implements Creator<JuzModel> {
        JuzModelCreator() {
        }

        public JuzModel createFromParcel(Parcel parcel) {
            return new JuzModel(parcel);
        }

        public JuzModel[] newArray(int i) {
            return new JuzModel[i];
        }
    }

    public JuzModel() {
    }

    /**
     * The argument order is id, aya, sura, which puts aya before sura; swapping the two at a call
     * site compiles without error.
     */
    public JuzModel(int id, int aya, int sura) {
        this.id = id;
        this.aya = aya;
        this.sura = sura;
    }

    /**
     * Reads id, aya, sura in the order writeToParcel writes them.
     */
    public JuzModel(Parcel parcel) {
        this.id = parcel.readInt();
        this.aya = parcel.readInt();
        this.sura = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getAya() {
        return this.aya;
    }

    public int getId() {
        return this.id;
    }

    public int getSura() {
        return this.sura;
    }

    public void setAya(int aya) {
        this.aya = aya;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSura(int sura) {
        this.sura = sura;
    }

    /**
     * Keep this order in step with the Parcel constructor, since ints carry no field names.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.aya);
        parcel.writeInt(this.sura);
    }
}
