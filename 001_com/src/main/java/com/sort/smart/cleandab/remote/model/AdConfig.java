/*
 * Ad settings parsed from JSON: the gap between two ad shows and a per-slot show map; toString
 * renders the object as JSON.
 */
package com.sort.smart.cleandab.remote.model;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Map;

public class AdConfig {
    /** 广告两种展示之间间隔 */
    public int AdShowIntDt;
    /** 广告位 展示还是不展示 */

    public Map<Object,Integer> adShowMaps;


    /**
     * Allows every position, whatever pos is.
     */
    public static boolean CheckPosCanShow(String pos) {
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
