package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;

/**
 * One place of a Places nearby-search response, read by Gson under the JSON's own key names.
 */
public class SearchResult implements Serializable {
    private Geometry geometry;
    private String icon;
    private String name;
    /**
     * Named after the JSON key "place_id", since Gson matches fields by name; renaming breaks the
     * parse.
     */
    private String place_id;
    /**
     * Null when the response has no "types" key.
     */
    private String[] types;
    private String vicinity;

    public Geometry getGeometry() {
        return geometry;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPlace_id() {
        return place_id;
    }

    public String[] getTypes() {
        return types;
    }

    public String getVicinity() {
        return vicinity;
    }
}
