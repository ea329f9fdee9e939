/*
 * A plain data holder for one audio item: its URL and title, integer position, order, duration,
 * count, group and buffer progress, and the AudioPlayService.PlayMode it belongs to. Fields are
 * package-private, so code in this package can read and write them directly; other code goes
 * through the getters and setters, which store and return values unchanged without checking them.
 */
package com.dranonor.muslim.qibla.audio;

import com.dranonor.muslim.qibla.manager.play.AudioPlayService;

public class AudioInfo {
    String url;
    String title;
    int position;
    int order;
    int duration;
    int count;
    int group;
    int bufferProgress;
    /**
     * Stored and returned as given; nothing in this class reads or interprets the mode.
     */
    AudioPlayService.PlayMode service;

    public AudioPlayService.PlayMode getService() {
        return service;
    }

    public int getGroup() {
        return group;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public void setService(AudioPlayService.PlayMode service) {
        this.service = service;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * bufferProgress has a setter but no getter, so code outside the package can write it but
     * cannot read it.
     */
    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
