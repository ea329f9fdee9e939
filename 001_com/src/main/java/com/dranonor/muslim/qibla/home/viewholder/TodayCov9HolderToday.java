/*
 * Fills the card's fixed parts on bind, then asks the COVID-19 loader for the country rows and
 * builds number lines from them in the callback. The world block is filled from the "total" row.
 * The local block stays hidden unless a row's country code matches the user's location. The
 * content tap, wired by the view binding, logs the click and opens the full table.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.cov19.Cov19DataActivity;
import com.dranonor.muslim.qibla.cov19.Cov19DataLoader;
import com.dranonor.muslim.qibla.cov19.Cov19Model;
import com.muslim.prayertimes.qibla.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.HomeItem;
import unnamed.LocaleManager;

/**
 * Home card with the COVID-19 numbers: the world total and, when the user's country is in the
 * data, that country's numbers. A tap opens the table of all countries.
 */
public class TodayCov9HolderToday extends TodayBaseTodayViewHolder {

    public LinearLayout covContainer;
    public LinearLayout llLocal;
    public TextView tvLocalName;
    public LinearLayout covLocalContainer;

    public TodayCov9HolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        ivIcon.setImageResource(R.drawable.home_flow_cov19);
        tvTitle.setText(R.string.cov19_data_title);
        // INVISIBLE rather than GONE keeps the left menu's space, so the right menu stays in
        // place.
        llMenuLeft.setVisibility(View.INVISIBLE);
        tvMenuRight.setText(R.string.comm_more_info);
        // Hidden before each load, so a rebind does not keep a previous country's block when no
        // row matches now.
        llLocal.setVisibility(View.GONE);
        Cov19DataLoader.loadCountries(new Cov19DataLoader.DataCallback<List<Cov19Model>>() {
            @Override
            public void onLoaded(List<Cov19Model> countries) {
                showCountries(countries);
            }
        });
    }

    public void showCountries(List<Cov19Model> countries) {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        // With no known location the code is null and no row counts as local.
        String countryCode = location == null ? null : location.getCountryCode();
        boolean arabic = "ar".equals(Locale.getDefault().getLanguage());
        for (Cov19Model country : countries) {
            // A row named "total" in any letter case fills the world block. Any other row fills
            // the local block when its code matches; for example, a location code "sa" matches a
            // row coded "SA".
            if ("total".equalsIgnoreCase(country.getCountryEnglishName())) {
                showNumbers(covContainer, country);
            } else if (countryCode != null && countryCode.equalsIgnoreCase(country.getCountryCode())) {
                // The name's language follows the device locale: Arabic when the default language
                // is "ar", otherwise the other name.
                tvLocalName.setText(country.getLocalName(arabic));
                showNumbers(covLocalContainer, country);
                llLocal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the container with one line each for confirmed, cured and dead.
     */
    public void showNumbers(LinearLayout container, Cov19Model country) {
        // Emptied first, because each call rebuilds the three lines and a rebind would otherwise
        // stack them.
        container.removeAllViews();
        addLine(container, R.string.cov19_total, country.getConfirmedCount());
        addLine(container, R.string.cov19_total_cured, country.getCuredCount());
        addLine(container, R.string.cov19_total_deaths, country.getDeadCount());
    }

    private void addLine(LinearLayout container, int label, int count) {
        TextView line = new TextView(context);
        // Each line reads the label, then ": ", then the count; for example, the confirmed label
        // followed by ": 1200".
        line.setText(context.getString(label) + ": " + count);
        container.addView(line);
    }

    /**
     * Logged with action "content" before the table opens.
     */
    public void onTvContentClicked() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "content");
        logClick(params);
        Cov19DataActivity.start(context);
    }
}
