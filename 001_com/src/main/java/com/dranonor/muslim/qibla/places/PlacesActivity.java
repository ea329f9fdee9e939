/*
 * Provides the shared screen for nearby-place searches; subclasses supply only the place type,
 * keyword, title, empty text and row icon. initData sends the user's coordinates to the Places
 * nearby search ranked by distance, and showResult turns the answer into a list of LatLng and a
 * LatLng-to-MarkInfo map. The list and the map feed both the adapter and the map toggle. Until
 * that map arrives, markers stays null and the map button does nothing, and any failure shows the
 * empty text instead.
 */
package com.dranonor.muslim.qibla.places;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.places.model.GoogleSearchResult;
import com.dranonor.muslim.qibla.places.model.MarkInfo;
import com.google.android.gms.maps.model.LatLng;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DebugLog;
import unnamed.LocaleManager;
import unnamed.PlacesApi;

/**
 * Nearby places of one kind around the user's location (LocaleManager), nearest first, from the
 * Places nearby search: a list of name, address and distance, and, through the title bar's map
 * button, the same places as markers on a map (PlacesMapController). Tapping a row or a marker's
 * popup starts Google Maps navigation to the place.
 */
public abstract class PlacesActivity extends BusinessActivity {
    public RelativeLayout listLayout;
    public FrameLayout mapLayout;
    public RecyclerView recyclerView;
    public TextView emptyText;

    public PlacesAdapter adapter;
    /**
     * Null until a result has been loaded. Each LatLng in markers is a key into infoHashMap, where
     * its name, address and distance are kept.
     */
    public List<LatLng> markers;
    public HashMap<LatLng, MarkInfo> infoHashMap;

    /**
     * The Places type to search for, e.g. "mosque".
     */
    public abstract String getPlaceType();

    /**
     * The name keyword narrowing the search, or null.
     */
    public abstract String getKeyword();

    public abstract int getTitleRes();

    public abstract int getEmptyRes();

    public abstract int getPlaceIcon();

    @Override
    public int getLayoutId() {
        return R.layout.activity_places;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(getTitleRes());
        // Ignored until results have arrived, so the map never opens with no data.
        getTitleBar().addMenuIcon(R.drawable.ic_place, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markers != null) {
                    PlacesMapController.getInstance().toggleMapView(PlacesActivity.this, mapLayout, listLayout, markers, infoHashMap);
                }
            }
        });
    }

    @Override
    public void initView() {
        listLayout = findViewById(R.id.rl_list);
        mapLayout = findViewById(R.id.placesMapFragment);
        recyclerView = findViewById(R.id.list);
        emptyText = findViewById(R.id.tvEmpty);
        adapter = new PlacesAdapter(this, getPlaceIcon(), new BaseRecycleViewAdapter.OnItemClickListener<LatLng>() {
            @Override
            public void onItemClick(View view, int position, LatLng latLng) {
                // The tapped row's LatLng is the navigation target.
                PlacesMapController.getInstance().navigateTo(PlacesActivity.this, latLng);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Locale.ENGLISH keeps '.' as the decimal mark; a locale that uses ',' would break the
        // "lat,lng" pair. %f gives six decimals, for example 21.422487,39.826206.
        String location = String.format(Locale.ENGLISH, "%f,%f",
                LocaleManager.getInstance().getLatitude(), LocaleManager.getInstance().getLongitude());
        // Ranking by "distance" returns the places nearest first. The network call runs on the io
        // scheduler and the result comes back on the main thread, where the views can be changed.
        addDisposable(PlacesApi.create()
                .nearbySearchByRankBy(getString(R.string.google_geo_api_key), location, "distance", getPlaceType(), getKeyword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResult, error -> {
                    DebugLog.e(error);
                    // A failed request, such as having no network, shows the network error text.
                    showEmpty(R.string.comm_network_error);
                }));
    }

    public void showResult(GoogleSearchResult result) {
        // Without usable results, isNoData picks between the subclass's "nothing found" text and
        // the network error text.
        if (!result.isSuccess() || result.getResults() == null) {
            showEmpty(result.isNoData() ? getEmptyRes() : R.string.comm_network_error);
            return;
        }
        PlacesSearchUtils.buildMarkerData(Arrays.asList(result.getResults()), new PlacesMapController.PlacesResultCallback() {
            @Override
            public void onPlacesLoaded(List<LatLng> markers, List<String> markerTitle, HashMap<LatLng, MarkInfo> infoHashMap) {
                PlacesActivity.this.markers = markers;
                PlacesActivity.this.infoHashMap = infoHashMap;
                // The adapter's map is set before its items are replaced, because onBindItem looks
                // up every item in this map.
                adapter.infoHashMap = infoHashMap;
                adapter.replaceItems(markers);
                adapter.notifyDataSetChanged();
                // A successful answer can still yield no places, and then the "nothing found" text
                // is shown.
                if (markers.isEmpty()) {
                    showEmpty(getEmptyRes());
                }
            }
        });
    }

    /**
     * Only the message is shown; the list stays as it is.
     */
    public void showEmpty(int textRes) {
        emptyText.setText(textRes);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // PlacesMapController is reached through getInstance, so its state is released when this
        // screen ends.
        PlacesMapController.getInstance().release();
        super.onDestroy();
    }

    public static class PlacesAdapter extends BaseRecycleViewAdapter<LatLng, PlacesAdapter.ViewHolder> {
        public final int icon;
        public HashMap<LatLng, MarkInfo> infoHashMap;

        public PlacesAdapter(Context context, int icon, OnItemClickListener listener) {
            // Starts with no items; showResult fills it through replaceItems.
            super(context, null, listener);
            this.icon = icon;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_places;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            // The row's LatLng is the key, so infoHashMap must be set before any row binds. The
            // distance is shown as the string MarkInfo holds.
            MarkInfo info = infoHashMap.get(getItem(position));
            holder.iconImage.setImageResource(icon);
            holder.nameText.setText(info.getName());
            holder.addressText.setText(info.getAddress());
            holder.distanceText.setText(info.getDistance());
        }

        public static class ViewHolder extends BaseViewHolder {
            public ImageView iconImage;
            public TextView nameText;
            public TextView addressText;
            public TextView distanceText;

            public ViewHolder(View itemView) {
                super(itemView);
                iconImage = itemView.findViewById(R.id.img_icon);
                nameText = itemView.findViewById(R.id.tv_name);
                addressText = itemView.findViewById(R.id.tv_address);
                distanceText = itemView.findViewById(R.id.tv_distance);
            }
        }
    }
}
