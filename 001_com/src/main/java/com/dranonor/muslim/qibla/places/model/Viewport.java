/*
 * Holds the northeast and southwest corners of a rectangle as Position values; Geometry keeps one
 * next to a place's point location.
 */
package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;

public class Viewport implements Serializable{
    private Position northeast;
    private Position southwest;

    public Viewport() {
    }

    public Viewport(Position northeast, Position southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public Position getNortheast() {
        return northeast;
    }

    public Position getSouthwest() {
        return southwest;
    }

    public void setNortheast(Position northeast) {
        this.northeast = northeast;
    }

    public void setSouthwest(Position southwest) {
        this.southwest = southwest;
    }

    @Override
    public String toString() {
        // Corners are concatenated, so each prints through its own toString, or as null if unset.
        return "Viewport{" +
                "northeast=" + northeast +
                ", southwest=" + southwest +
                '}';
    }
}
