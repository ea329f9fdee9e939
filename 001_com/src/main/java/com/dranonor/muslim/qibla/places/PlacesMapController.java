/*
 * Drives the places map screen. It switches between map and list views, adds the map fragment on
 * demand and hands the marker data to MarkersMapCallback once the map is ready. For a tapped
 * marker it shows a bottom popup whose click starts Google Maps navigation. One shared instance
 * comes from getInstance and keeps the current popup in popupWindow, so the popup's own click
 * handler can dismiss it.
 */
package com.dranonor.muslim.qibla.places;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.places.model.MarkInfo;

import java.util.HashMap;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 地图显示控制器
 */
public class PlacesMapController {

    /**
     * Receives the three collections built by PlacesSearchUtils.buildMarkerData; markers and
     * markerTitle line up by index.
     */
    public interface PlacesResultCallback {
        void onPlacesLoaded(List<LatLng> markers, List<String> markerTitle, HashMap<LatLng, MarkInfo> infoHashMap);
    }

    public static PlacesMapController instance = null;

    public List<LatLng> markers;

    public PopupWindow popupWindow;

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static PlacesMapController getInstance() {
        if (instance == null) {
            synchronized (PlacesMapController.class) {
                if (instance == null) {
                    instance = new PlacesMapController();
                }
            }
        }
        return instance;
    }

    /**
     * Switches by the map layout's visibility. From GONE it shows the map and reloads the markers;
     * otherwise it hides the map and shows the list again.
     */
    public void toggleMapView(FragmentActivity activity, FrameLayout map_layout, RelativeLayout list_layout,
                              List<LatLng> markers, HashMap<LatLng, MarkInfo> infoHashMap
    ) {
        if (map_layout.getVisibility() == View.GONE) {
            map_layout.setVisibility(View.VISIBLE);
            list_layout.setVisibility(View.GONE);

            FragmentManager fm = activity.getSupportFragmentManager();
            // The "map" tag lets repeated toggles reuse the fragment already added instead of
            // adding another.
            SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("map");
            if (mapFragment == null) {
                FragmentTransaction ft = fm.beginTransaction();
                mapFragment = new SupportMapFragment();
                ft.add(R.id.placesMapFragment, mapFragment, "map");
                ft.commit();
            }
            // Loading is posted so it runs after the commit above has added the fragment.
            // loadMapMarkers does nothing if the tag is still not found.
            map_layout.post(new Runnable() {
                @Override
                public void run() {
                    loadMapMarkers(activity, markers, infoHashMap);
                }
            });
        } else {
            map_layout.setVisibility(View.GONE);
            list_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears and drops the stored marker list and drops the popup reference; the popup itself is
     * not dismissed here.
     */
    public void release() {
        if (markers != null) {
            markers.clear();
            markers = null;
        }
        if (popupWindow != null) {
            popupWindow = null;
        }
    }

    /**
     * 显示Map地图界面
     */
    public final void loadMapMarkers(final FragmentActivity activity, final List<LatLng> markers, final HashMap<LatLng, MarkInfo> infoHashMap) {
        FragmentManager fm = activity.getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("map");
        if (mapFragment == null) {
            return;
        }
        // The map is delivered asynchronously, and the markers are drawn in
        // MarkersMapCallback.onMapReady.
        mapFragment.getMapAsync(new MarkersMapCallback(this, markers, infoHashMap, activity));
    }

    public final void showMarkerInfoWindow(final FragmentActivity activity, MarkInfo markInfo, final LatLng latLng) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View popView = mLayoutInflater.inflate(R.layout.popup_window_map_mark, null, false);
        ImageView imageView = (ImageView) popView.findViewById(R.id.img_icon);
        TextView nameTextView = (TextView) popView.findViewById(R.id.tv_name);
        TextView addressTextView = (TextView) popView.findViewById(R.id.tv_address);
        TextView distanceTextView = (TextView) popView.findViewById(R.id.tv_distance);
        nameTextView.setText(markInfo.getName());
        addressTextView.setText(markInfo.getAddress());
        distanceTextView.setText(markInfo.getDistance());
        // Uses the same type rule as the map pins: restaurant, cafe or grocery_or_supermarket give
        // the hala icon, while mosque or no match keep the mosque icon.
        int drawable = R.drawable.ic_mosque_place;
        String[] strings = markInfo.getTypes();

        // 按types顺序，第一个匹配到的类型决定图标
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].contains("restaurant")) {
                drawable = R.drawable.ic_hala_restaurant;
                break;
            }
            if (strings[i].contains("cafe")) {
                drawable = R.drawable.ic_hala_restaurant;
                break;
            }
            if (strings[i].contains("grocery_or_supermarket")) {
                drawable = R.drawable.ic_hala_restaurant;
                break;
            }
            if (strings[i].contains("mosque")) {
                drawable = R.drawable.ic_mosque_place;
                break;
            }
        }
        imageView.setImageResource(drawable);
        //导航
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(activity, latLng);
                // The field is read at click time, so this dismisses whichever popup was stored
                // last.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Full width, 200 px tall and focusable; each call replaces the stored popup with a new
        // one.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, 200, true);
        popupWindow.setOutsideTouchable(true);  //设置允许在外点击消失
        popupWindow.setTouchable(true); //设置触摸
        // Anchored at the bottom of the fl_main view, so the activity's layout must contain that
        // id.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.fl_main), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 地图详情跳转到Google Map导航页
     */
    public void navigateTo(Context context, LatLng latLng) {
        // Checks that the Maps package is installed, so a missing app gives a toast instead of
        // silence.
        if (!PlacesSearchUtils.isGoogleMapsInstalled()) {
            ToastUtils.show(context, "No Google Maps!", 1);
            return;
        }

        Intent mapIntent = new Intent();
        // The URI is built from the raw doubles. For example, 21.4225 and 39.8262 give
        // google.navigation:q=21.4225,39.8262, and Double.toString uses a dot whatever the locale.
        mapIntent.setAction(Intent.ACTION_VIEW);
        //开启手机内的GoogleMap
        mapIntent.setData(
                Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude));
        // 设置包名
        mapIntent.setPackage("com.google.android.apps.maps");
        // Starts only if an activity in the Maps package resolves the intent; otherwise nothing
        // happens.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }
}
