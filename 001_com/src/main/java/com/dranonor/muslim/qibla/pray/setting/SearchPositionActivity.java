/*
 * Takes a typed place name, runs the Geocoder lookup on an io thread and lists up to MAX_RESULTS
 * matches. When one is picked, it resolves that point through LocationUtils.locateAsync before
 * returning it. The addresses list and the adapter are filled together, so row i of the list is
 * address i. Every subscription goes through addDisposable. Each path shows the progress bar and
 * ends either by finishing or through showFailure, which hides the bar again.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.LocationCompat;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.LocationUtils;

/**
 * Manual location: the user searches a place by name, picks one of the places the Geocoder finds,
 * and the screen returns it as a {@link LocationCompat} in the "location" extra with RESULT_OK.
 */
public class SearchPositionActivity extends BusinessActivity {

    /**
     * PrayerTimeSettingActivity reads the result back under this key.
     */
    public static final String EXTRA_LOCATION = "location";
    /**
     * The most matches the Geocoder is asked for in one search.
     */
    public static final int MAX_RESULTS = 10;

    public EditText searchEdit;
    public ProgressBar progressBar;
    public ListView resultList;
    public ArrayAdapter<String> adapter;
    /**
     * This list runs parallel to the adapter's rows, so a clicked position indexes straight into
     * it.
     */
    public final List<Address> addresses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_position;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.prayer_select_location_manually);
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.et_search);
        progressBar = findViewById(R.id.progress);
        resultList = findViewById(R.id.lv_search_result);
        // The adapter starts empty and holds only the text labels. The Address objects are kept in
        // addresses.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        resultList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same index works in both lists because showResults adds to both in one loop.
                select(addresses.get(position));
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action starts a lookup. Other actions return false so the keyboard
            // handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed, so input of spaces only becomes empty and search ignores
                // it.
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    public void search(final String name) {
        // An empty name returns before the progress bar is shown.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Geocoder lookups block on I/O, so they run off the main thread.
        addDisposable(Observable.fromCallable(() -> new Geocoder(this).getFromLocationName(name, MAX_RESULTS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, e -> showFailure()));
    }

    /**
     * Both lists are cleared before refilling, so old matches never stay next to new ones. Each
     * row shows the first address line when there is one, otherwise the area name.
     */
    public void showResults(List<Address> found) {
        progressBar.setVisibility(View.GONE);
        addresses.clear();
        adapter.clear();
        for (Address address : found) {
            addresses.add(address);
            adapter.add(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : LocationUtils.getAreaName(address));
        }
        // No matches also counts as a failure: the now-empty list stays and a toast is shown.
        if (found.isEmpty()) {
            showFailure();
        }
    }

    /**
     * Completes the picked place (time zone, country code) the way a manual location is built, and
     * returns it.
     */
    public void select(final Address address) {
        // The progress bar stays up until the location resolves or the lookup fails.
        progressBar.setVisibility(View.VISIBLE);
        addDisposable(LocationUtils.locateAsync(address.getLatitude(), address.getLongitude(), false)
                .subscribe(location -> {
                    // The reverse lookup of the point may name no area; the picked place's name
                    // then stands.
                    if (TextUtils.isEmpty(location.getCity())) {
                        // This fills only an empty city and keeps one the lookup found.
                        location.setCity(LocationUtils.getAreaName(address));
                    }
                    // The resolved location travels in the result Intent, and finishing returns it
                    // to the caller.
                    Intent data = new Intent();
                    data.putExtra(EXTRA_LOCATION, location);
                    setResult(RESULT_OK, data);
                    finish();
                }, e -> showFailure()));
    }

    /**
     * This is shared by lookup errors, empty results and failed picks. It hides the bar and shows
     * a toast.
     */
    public void showFailure() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.locate_fail, Toast.LENGTH_SHORT).show();
    }
}
