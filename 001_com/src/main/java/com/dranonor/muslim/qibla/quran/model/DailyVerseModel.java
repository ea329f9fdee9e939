/*
 * Describes the verse of the day by chapter and aya number, along with its translated text, its
 * Arabic text and the date it applies to, and passes between Android components as a Parcelable.
 * getReference turns the chapter and aya numbers into a localized display string through
 * QuranDataManager and AppConfigManager. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.muslim.prayertimes.qibla.app.R;

import java.util.Date;

import unnamed.AppConfigManager;
import unnamed.QuranDataManager;

public class DailyVerseModel implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this field to rebuild instances from a Parcel.
     */
    public static final Creator<DailyVerseModel> CREATOR = new DailyVerseModelCreator();
    private int aya;
    private String arab;
    private Date date;
    private int chapterId;
    private String verse;

    static class DailyVerseModelCreator implements Creator<DailyVerseModel> {
        DailyVerseModelCreator() {
        }

        public DailyVerseModel createFromParcel(Parcel parcel) {
            return new DailyVerseModel(parcel);
        }

        public DailyVerseModel[] newArray(int i) {
            return new DailyVerseModel[i];
        }
    }

    /**
     * Sets only the two numbers; verse, arab and date stay null until their setters are called.
     */
    public DailyVerseModel(int chapterId, int aya) {
        this.chapterId = chapterId;
        this.aya = aya;
    }

    /**
     * Reads chapter, aya, verse, Arabic text and the date's time in milliseconds, matching the
     * order in writeToParcel.
     */
    public DailyVerseModel(Parcel parcel) {
        this.chapterId = parcel.readInt();
        this.aya = parcel.readInt();
        this.verse = parcel.readString();
        this.arab = parcel.readString();
        long readLong = parcel.readLong();
        // -1 marks a missing date
        this.date = readLong == -1 ? null : new Date(readLong);
    }

    public int describeContents() {
        return 0;
    }

    public String getArab() {
        return this.arab;
    }

    public int getAya() {
        return this.aya;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Builds a reference string from the sura name and localized chapter and aya numbers. The sura
     * name is transliterated when the transliteration is shown, and Arabic otherwise.
     */
    public String getReference(Context context) {
        // Resource arguments are the sura name, the localized chapter number and the localized aya
        // number, in that order; for chapter 2, aya 255 the two numbers go through localizeNumber
        // before formatting.
        return context.getResources().getString(R.string.quran_surareference, new Object[]{QuranDataManager.getSuraName(context, getChapterId(), !AppConfigManager.getInstance(context).shouldShowTransliteration()), QuranDataManager.localizeNumber(context, getChapterId()), QuranDataManager.localizeNumber(context, getAya())});
    }

    public String getVerse() {
        return this.verse;
    }

    public void setArab(String arab) {
        this.arab = arab;
    }

    public void setAya(int aya) {
        this.aya = aya;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, with a null date written
     * as the time value -1.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.chapterId);
        parcel.writeInt(this.aya);
        parcel.writeString(this.verse);
        parcel.writeString(this.arab);
        Date date = this.date;
        parcel.writeLong(date != null ? date.getTime() : -1);
    }
}
