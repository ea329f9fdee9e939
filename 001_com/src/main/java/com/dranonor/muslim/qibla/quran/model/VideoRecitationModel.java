/*
 * Describes one video recitation with its reciter, avatar, language, flag, path, size, item count
 * and an ad-unlock flag, together with a download status held only at runtime. It is Serializable,
 * but the status field is transient, so a deserialized copy has a null status until setStatus is
 * called. The remaining fields are plain values set through setters.
 */
package com.dranonor.muslim.qibla.quran.model;

import com.dranonor.muslim.qibla.service.QuranDownloadService;

import java.io.Serializable;

public class VideoRecitationModel implements Serializable {

    /**
     * An int flag; isAdUnlock treats only the value 1 as true.
     */
    private int adlock;
    private String avatar;
    private int count;
    private String flag;
    private String id;
    private String language;
    private String languageName;
    private String path;
    private String recitor;
    private int size;
    /**
     * Transient, so Java serialization skips it and a deserialized copy starts with null; callers
     * must handle a null status.
     */
    private transient QuranDownloadService.DownloadStatus status;

    public int getAdlock() {
        return this.adlock;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCount() {
        return this.count;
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

    public String getPath() {
        return this.path;
    }

    public String getRecitor() {
        return this.recitor;
    }

    public int getSize() {
        return this.size;
    }

    public QuranDownloadService.DownloadStatus getStatus() {
        return this.status;
    }

    /**
     * Reads the int flag as a boolean: 1 gives true, and 0 or any other value gives false.
     */
    public boolean isAdUnlock() {
        return this.adlock == 1;
    }

    public void setAdlock(int adlock) {
        this.adlock = adlock;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setRecitor(String recitor) {
        this.recitor = recitor;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The status lives only in memory and is never saved with the object, so it has to be set
     * again after deserialization.
     */
    public void setStatus(QuranDownloadService.DownloadStatus status) {
        this.status = status;
    }
}
