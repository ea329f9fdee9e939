/*
 * Handles a tap on a map marker: it finds the marker's MarkInfo through the shared callback's map
 * and asks the controller to show the info popup.
 */
package com.dranonor.muslim.qibla.places;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dranonor.muslim.qibla.places.model.MarkInfo;

public class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    public final MarkersMapCallback mapCallback;

    public MarkerClickListener(MarkersMapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng markerLatLng = marker.getPosition();
        // The lookup relies on LatLng equality of coordinates, so a marker with no matching entry
        // shows nothing.
        MarkInfo markInfo = mapCallback.infoHashMap.get(markerLatLng);
        if (markInfo != null) {
            mapCallback.controller.showMarkerInfoWindow(mapCallback.activity, markInfo, markerLatLng);
        }
        // Returning false keeps the map's default tap handling as well.
        return false;
    }

}
