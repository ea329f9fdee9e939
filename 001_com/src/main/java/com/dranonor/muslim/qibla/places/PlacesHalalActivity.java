/*
 * Runs the shared places search for restaurants, narrowed by the keyword "halal", with its own
 * title, empty text and row icon.
 */
package com.dranonor.muslim.qibla.places;

import com.muslim.prayertimes.qibla.app.R;

/**
 * Halal restaurants near the user.
 */
public class PlacesHalalActivity extends PlacesActivity {

    @Override
    public String getPlaceType() {
        return "restaurant";
    }

    @Override
    public String getKeyword() {
        // The keyword narrows the restaurant type to places matching "halal".
        return "halal";
    }

    @Override
    public int getTitleRes() {
        return R.string.place_halal;
    }

    @Override
    public int getEmptyRes() {
        return R.string.places_hala_empty;
    }

    @Override
    public int getPlaceIcon() {
        return R.drawable.ic_hala_restaurant;
    }
}
