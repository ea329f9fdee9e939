/*
 * When the Google map is ready, this class places one marker for each coordinate in the list. It
 * picks each pin icon from the place types in the shared MarkInfo map, fits the camera around the
 * markers and installs MarkerClickListener. That listener is given this same instance and reads
 * infoHashMap, controller and activity from it, so these fields must stay set while markers can be
 * tapped.
 */
package com.dranonor.muslim.qibla.places;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.places.model.MarkInfo;

import java.util.HashMap;
import java.util.List;

import unnamed.DebugLog;

/**
 * 地图就绪后添加地点标记
 */
public class MarkersMapCallback implements OnMapReadyCallback {

    public final List<LatLng> markers;

    /**
     * Keyed by the same coordinates as markers, and every entry of markers needs a MarkInfo with
     * non-null types here.
     */
    public final HashMap<LatLng, MarkInfo> infoHashMap;

    public final PlacesMapController controller;

    public final FragmentActivity activity;

    public MarkersMapCallback(PlacesMapController controller, List<LatLng> markers, HashMap<LatLng, MarkInfo> infoHashMap, FragmentActivity activity) {
        this.controller = controller;
        this.markers = markers;
        this.infoHashMap = infoHashMap;
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (markers == null || markers.size() == 0) {
            // 地图marker不存在，不处理
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < markers.size(); i++) {
            builder.include(markers.get(i));
            LatLng latLng = markers.get(i);

            MarkInfo markInfo = infoHashMap.get(latLng);
            String[] strings = markInfo.getTypes();
            // This is the default pin when no type matches. Matching is by substring, so types
            // ["cafe", "mosque"] give the hala pin and ["place_of_worship"] keeps the mosque pin.
            int drawable = R.drawable.ic_mosque_place_pointer;
            // 按types顺序，第一个匹配到的类型决定图标
            for (int m = 0; m < strings.length; m++) {
                if (strings[m].contains("restaurant")) {
                    drawable = R.drawable.ic_hala_place_pointer;
                    break;
                }
                if (strings[m].contains("cafe")) {
                    drawable = R.drawable.ic_hala_place_pointer;
                    break;
                }
                if (strings[m].contains("grocery_or_supermarket")) {
                    drawable = R.drawable.ic_hala_place_pointer;
                    break;
                }
                if (strings[m].contains("mosque")) {
                    drawable = R.drawable.ic_mosque_place_pointer;
                    break;
                }
            }
            if (drawable > 0) {
                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(drawable)));
            }
            // On each pass the bounds are rebuilt from the points included so far, so the camera
            // move on the last pass covers every marker. The 20 px padding keeps pins away from
            // the edge.
            LatLngBounds bounds = builder.build();
            // newLatLngBounds throws if the map has not been laid out yet. The failure is only
            // logged, and the markers already added stay.
            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
            } catch (Exception e) {
                DebugLog.e(e);
            }

            googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
        }
    }

}
