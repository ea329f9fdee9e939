/*
 * Holds a search result's point location and its viewport rectangle; PlacesSearchUtils reads the
 * location for marker positions and distances.
 */
package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;

public class Geometry implements Serializable {
    private Position location;
    private Viewport viewport;

    public Geometry() {
    }

    public Geometry(Position location, Viewport viewport) {
        this.location = location;
        this.viewport = viewport;
    }

    public Position getLocation() {
        return location;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setLocation(Position location) {
        this.location = location;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, or as null when unset.
        return "Geometry{"+
                "location="+location+
                ", viewport="+viewport+
                '}';
    }
}
