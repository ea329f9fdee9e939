/*
 * Describes one sura by id, aya count, start page and Meccan flag, with display names taken from
 * QuranDataManager by chapter id. Its aya list is loaded lazily on the first getAyaList call and
 * then cached in the instance. It passes between components as a Parcelable, with the Parcel
 * constructor and writeToParcel moving fields in the same order.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuranDataManager;

public class QuranChapterModel implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this field to rebuild instances, handing each Parcel
     * to the Parcel constructor.
     */
    public static final Creator<QuranChapterModel> CREATOR = new QuranChapterModelCreator();
    private int chapterId = 0;
    private int ayaCount = 0;
    /**
     * Null means not loaded yet; getAyaList fills it from QuranDataManager.
     */
    private List<AyaModel> ayaList = null;
    private boolean isMecca = false;
    private int startPage = 0;

    static class QuranChapterModelCreator implements Creator<QuranChapterModel> {
        QuranChapterModelCreator() {
        }

        public QuranChapterModel createFromParcel(Parcel parcel) {
            return new QuranChapterModel(parcel);
        }

        public QuranChapterModel[] newArray(int i) {
            return new QuranChapterModel[i];
        }
    }

    public QuranChapterModel() {
    }

    /**
     * After unparceling ayaList is null if it was null when written, so getAyaList still loads
     * it on first request; an empty list stays empty.
     */
    public QuranChapterModel(Parcel parcel) {
        this.chapterId = parcel.readInt();
        this.ayaCount = parcel.readInt();
        this.ayaList = parcel.readArrayList(AyaModel.class.getClassLoader());
        this.startPage = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getAyaCount() {
        return this.ayaCount;
    }

    /**
     * The first call queries QuranDataManager for this chapter's ayas and caches the result; later
     * calls return the cached list and ignore the context, so set the chapter id before the first
     * call.
     */
    public List<AyaModel> getAyaList(Context context) {
        if (this.ayaList == null) {
            this.ayaList = QuranDataManager.getInstance(context).getSuraAyas(this.chapterId);
        }
        return this.ayaList;
    }

    /**
     * The names come from static QuranDataManager lookups on each call and are never cached here.
     */
    public String getChapterArabicName(Context context) {
        return QuranDataManager.getArabicSuraName(context, this.chapterId);
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public String getChapterName(Context context) {
        return QuranDataManager.getTransliteratedSuraName(context, this.chapterId);
    }

    public int getStartPage() {
        return this.startPage;
    }

    public String getTranslateChapterName(Context context) {
        return QuranDataManager.getTranslatedSuraTitle(context, this.chapterId);
    }

    public boolean isMeccan() {
        return this.isMecca;
    }

    public void setAyaCount(int ayaCount) {
        this.ayaCount = ayaCount;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setMecca(boolean mecca) {
        this.isMecca = mecca;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * Writes chapter id, aya count, aya list and start page in the order the Parcel constructor
     * reads them; the Meccan flag is not written, so an unparceled copy reports isMeccan as false.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.chapterId);
        parcel.writeInt(this.ayaCount);
        parcel.writeList(this.ayaList);
        parcel.writeInt(this.startPage);
    }
}
