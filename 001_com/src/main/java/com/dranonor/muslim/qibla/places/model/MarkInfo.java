/*
 * Carries what the marker popup needs for one place: name, address, distance as ready text, place
 * id, icon URL and type list. PlacesSearchUtils.buildMarkerData fills it, and the controller and
 * map callback read it.
 */
package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;
import java.util.Arrays;

public class MarkInfo implements Serializable {

    private String iconUrl;
    private String name;
    private String address;
    /**
     * Already includes the unit, for example "3.1" followed by the mile string, so it is shown as
     * is.
     */
    private String distance;

    private String placeId;

    /**
     * Order matters, because the first entry containing a known type decides both the map pin and
     * the popup icon.
     */
    private String[] types;

    public MarkInfo() {
    }

    /**
     * Stores the types array reference itself, so later changes to that array show through
     * getTypes.
     */
    public MarkInfo(String iconUrl, String name, String address, String distance, String placeId, String[] types) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.placeId = placeId;
        this.types = types;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String[] getTypes() {
        return types;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "MarkInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", placeId='" + placeId + '\'' +
                ", types=" + Arrays.toString(types) +
                '}';
    }
}
