/*
 * Turns nearby-place search results into map data. Each kept result becomes a LatLng, a distance
 * label measured from the user's saved location and a MarkInfo, and all of these reach a callback
 * in one call. The distance comes from the spherical law of cosines and is shown in kilometres or
 * miles, following the app setting.
 */
package com.dranonor.muslim.qibla.places;

import android.content.pm.PackageManager;

import com.caltezo.BaseApplication;
import com.google.android.gms.maps.model.LatLng;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.places.model.MarkInfo;
import com.dranonor.muslim.qibla.places.model.Position;
import com.dranonor.muslim.qibla.places.model.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.LocaleManager;

/**
 * 附近地点工具
 */
public abstract class PlacesSearchUtils {

    /**
     * @param result 搜索到的附近地点
     * @return 距离
     */
    public static String formatDistance(SearchResult result) {
        // Longitude comes before latitude for both points, matching the parameter order of
        // distanceMeters.
        double distance = distanceMeters(
                LocaleManager.getInstance().getLongitude(),
                LocaleManager.getInstance().getLatitude(),
                result.getGeometry().getLocation().getLng(),
                result.getGeometry().getLocation().getLat());
        if (AppSettings.getInstance().isDistanceUnitMile()) {
            // Miles are meters × 0.6214 / 1000. For example, 5000 m gives 3.107, shown as "3.1"
            // plus the mile unit, while the kilometre branch shows "5.0". Locale.ENGLISH keeps the
            // decimal point a dot.
            distance = metersToMiles(distance) * 1f / 1000;
            return String.format(Locale.ENGLISH, "%.1f", distance) + BaseApplication.getInstance().getString(R.string.comm_unit_mile);
        } else {
            distance = distance * 1f / 1000;
            return String.format(Locale.ENGLISH, "%.1f", distance) + BaseApplication.getInstance().getString(R.string.comm_unit_kilometer);
        }
    }

    public static double metersToMiles(double distance) {
        return distance * 0.62137119223733;
    }

    //球面余弦公式计算两点距离
    //返回值单位：米
    public static double distanceMeters(double nowLongitude, double nowLatitude,
                                         double hereLongitude, double hereLatitude
    ) {
        // The radius is in kilometres, so the result is multiplied by 1000 at the end. For
        // example, two equator points 1° of longitude apart give about 111,195 m.
        double radius = 6371; // 地球半径
        double latitudeRadians1 = nowLatitude * (Math.PI / 180);
        double longitudeRadians1 = nowLongitude * (Math.PI / 180);
        double latitudeRadians2 = hereLatitude * (Math.PI / 180);
        double longitudeRadians2 = hereLongitude * (Math.PI / 180);
        double result = radius * Math.acos(Math.sin(latitudeRadians1) * Math.sin(latitudeRadians2) + Math.cos(latitudeRadians1)
                * Math.cos(latitudeRadians2) * Math.cos(longitudeRadians2 - longitudeRadians1));
        return result * 1000;
    }

    public static boolean isGoogleMapsInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which is
            // how a missing Maps app is detected.
            BaseApplication.getInstance().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void buildMarkerData(List<SearchResult> list, final PlacesMapController.PlacesResultCallback callback) {
        List<LatLng> listMarker = new ArrayList<>();
        List<String> listMarkerTitle = new ArrayList<>();
        HashMap<LatLng, MarkInfo> infoHashMap = new HashMap<>();

        for (int index = 0; index < list.size(); index++) {
            SearchResult result = list.get(index);
            //排除KFC、麦当劳
            if ("kfc".equalsIgnoreCase(result.getName())) {
                continue;
            }
            if ("mcdonalds".equalsIgnoreCase(result.getName())) {
                continue;
            }
            Position location = result.getGeometry().getLocation();
            LatLng latLng = new LatLng(location.getLat(), location.getLng());
            // Two results at the same coordinates each add a list entry but share one map key, so
            // the later MarkInfo replaces the earlier one.
            listMarker.add(latLng);

            String distance = PlacesSearchUtils.formatDistance(result);
            listMarkerTitle.add(distance);

            infoHashMap.put(latLng,
                    new MarkInfo(result.getIcon(), result.getName(), result.getVicinity(), distance, result.getPlace_id(), result.getTypes()));

        }
        // Called once and synchronously, even when nothing was kept, in which case all three
        // collections are empty.
        callback.onPlacesLoaded(listMarker, listMarkerTitle, infoHashMap);
    }

}
