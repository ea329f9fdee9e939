/*
 * One saved verse reference (sura and aya), optionally tied to a daily-verse record, with a marked
 * flag used by the list's edit mode. It can be sent through a Parcel and builds the display
 * strings used by the list rows, choosing Arabic or transliterated forms from the flag passed in.
 */
package com.dranonor.muslim.qibla.quran.myquran;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.almelia.business.entity.QuranActionModel;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;

import unnamed.QuranDataManager;

public class MyQuranListItemModel implements Parcelable {
    private int sura;
    private int aya;
    /**
     * Stays null when built with the (sura, aya) constructor; rows in daily-verse groups read its
     * date and need it set.
     */
    private DailyVerseModel dailyVerse;

    /**
     * Set through setMarked when a group enters or leaves edit mode; a marked row shows its
     * removal icon.
     */
    private boolean marked;

    public MyQuranListItemModel(int sura, int aya) {
        this.sura = sura;
        this.aya = aya;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: sura, aya, marked as a byte, then
     * the daily verse.
     */
    public MyQuranListItemModel(Parcel in) {
        sura = in.readInt();
        aya = in.readInt();
        marked = in.readByte() != 0;
        dailyVerse = in.readParcelable(DailyVerseModel.class.getClassLoader());
    }

    public static final Creator<MyQuranListItemModel> CREATOR = new Creator<MyQuranListItemModel>() {
        @Override
        public MyQuranListItemModel createFromParcel(Parcel in) {
            return new MyQuranListItemModel(in);
        }

        @Override
        public MyQuranListItemModel[] newArray(int size) {
            return new MyQuranListItemModel[size];
        }
    };

    /**
     * Only sura and aya are passed on, which is what the repository removal calls receive.
     */
    public QuranActionModel toActionModel() {
        return new QuranActionModel(this.sura, this.aya);
    }

    public int getAya() {
        return aya;
    }

    public int getSura() {
        return sura;
    }

    /**
     * Local digits select the Arabic sura name; otherwise the transliterated one is used.
     */
    public String getName(Context context, boolean isUseLocalNumber) {
        if (isUseLocalNumber) {
            return QuranDataManager.getArabicSuraName(context, sura);
        } else {
            return QuranDataManager.getTransliteratedSuraName(context, sura);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sura);
        dest.writeInt(aya);
        // The boolean is stored as one byte, 1 or 0, and read back as non-zero.
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeParcelable(dailyVerse, flags);
    }

    public DailyVerseModel getDailyVerse() {
        return dailyVerse;
    }

    public void setDailyVerse(DailyVerseModel dailyVerse) {
        this.dailyVerse = dailyVerse;
    }

    /**
     * With local digits only the verse number appears, in Arabic numerals; otherwise the string
     * gets the sura name, sura number and verse number.
     */
    public String getReference(Context context, boolean isUseLocalNumber) {
        if (isUseLocalNumber) {
            return context.getResources().getString(R.string.quran_verse_with_num, QuranDataManager.toArabicNumber(getAya()));
        } else {
            return context.getResources().getString(R.string.quran_surareference, getSuraName(context), String.valueOf(getSura()), String.valueOf(getAya()));
        }
    }

    public String getRowTitle(Context context, boolean useLocalDigits) {
        // Combines the name and the verse number, formatted according to useLocalDigits, into the
        // daily-verse row title.
        return context.getResources().getString(R.string.daily_verse_row_title, this.getName(context, useLocalDigits), QuranDataManager.formatNumber(context, useLocalDigits, this.getAya()));
    }

    public String getSuraName(Context context) {
        return QuranDataManager.getSuraName(context, sura, false);
    }
}
