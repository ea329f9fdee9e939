package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;

/**
 * A point of the Places JSON: "lat" and "lng" in degrees.
 */
public class Position implements Serializable {
    /**
     * Gson fills these by field name; the class has no setters.
     */
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
