/*
 * Runs the shared places search for the mosque place type, with its own title, empty text and row
 * icon.
 */
package com.dranonor.muslim.qibla.places;

import com.muslim.prayertimes.qibla.app.R;

/**
 * Mosques near the user.
 */
public class PlacesMosquesActivity extends PlacesActivity {

    @Override
    public String getPlaceType() {
        return "mosque";
    }

    @Override
    public String getKeyword() {
        // No keyword, so the search relies on the place type alone.
        return null;
    }

    @Override
    public int getTitleRes() {
        return R.string.place_Mosques;
    }

    @Override
    public int getEmptyRes() {
        return R.string.places_mosque_empty;
    }

    @Override
    public int getPlaceIcon() {
        return R.drawable.ic_mosque_place;
    }
}
