/*
 * Shows a list of per-country Covid-19 figures: the activity starts with an empty adapter, asks
 * Cov19DataLoader for the countries in initData and swaps them in when the main-thread callback
 * fires. The nested adapter renders each Cov19Model as a row of five texts, picking the Arabic or
 * English name from a flag read when the adapter is built.
 */
package com.dranonor.muslim.qibla.cov19;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import unnamed.AppConfigManager;

public class Cov19DataActivity extends BusinessListActivity<Cov19DataActivity.Cov19DataAdapter> {
    /**
     * Header labels above the list; nothing in this class assigns them, so they must be non-null
     * by the time initView sets their text.
     */
    public TextView tvCountry, tvTotalCount, tvDeathCount, tvCuredCount, tvTotalAdd;

    @Override
    public Cov19DataAdapter createAdapter() {
        // No items and no click listener at first; rows arrive later through replaceItems in
        // initData.
        return new Cov19DataAdapter(context,null,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cov19data;
    }

    @Override
    public void initData() {
        super.initData();

        // The callback runs on the main thread, so the adapter is touched directly; a failed parse
        // delivers an empty list, which clears the rows.
        Cov19DataLoader.loadCountries(new Cov19DataLoader.DataCallback<List<Cov19Model>>() {
            @Override
            public void onLoaded(List<Cov19Model> data) {
                adapter.replaceItems(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.cov19_data_title);
    }

    @Override
    public void initView() {
        super.initView();

        // init text
        tvTotalCount.setText(R.string.cov19_total);
        tvDeathCount.setText(R.string.cov19_total_deaths);
        tvCuredCount.setText(R.string.cov19_total_cured);
        tvTotalAdd.setText(R.string.cov19_total_add);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Cov19DataActivity.class);
        context.startActivity(intent);
    }

    public static class Cov19DataAdapter extends BaseRecycleViewAdapter<Cov19Model, Cov19DataAdapter.ViewHolder> {
        /**
         * Looked up once per adapter rather than on each bind.
         */
        public int colorDeath = getResources().getColor(R.color.cov19_death_count);
        public int colorCured = getResources().getColor(R.color.cov19_cured_count);
        public int colorConfirm = getResources().getColor(R.color.cov19_confirm_count);
        /**
         * Read only in the constructor, so a language change shows up only in a newly built
         * adapter.
         */
        public boolean arabic;

        /**
         * @param context  The context.
         * @param list     The data to be set to the RecyclerView
         * @param listener The item click listener.
         */
        public Cov19DataAdapter(Context context, List<Cov19Model> list, BaseRecycleViewAdapter.OnItemClickListener listener) {
            super(context, list, listener);

            arabic = AppConfigManager.getInstance(context).isArabic();
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.cov19_data_item;
        }

        @Override
        public ViewHolder createHolder(View view, int position) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int item) {
            Cov19Model data = getItem(position);
            holder.nameText.setText(data.getLocalName(arabic));
            // Appending an empty string turns the count into text, so 1520 shows as "1520"; the
            // bare int would be read as a string resource id.
            holder.confirmedText.setText(data.getConfirmedCount() + "");
            holder.deathText.setText(data.getDeadCount() + "");
            holder.curedText.setText(data.getCuredCount() + "");
            holder.todayText.setText(data.getTodayNewCount() + "");

            // Only the new-today column is tinted, with the confirmed-count color.
            holder.todayText.setTextColor(colorConfirm);
        }

        public static class ViewHolder extends BaseViewHolder {
            public TextView nameText, confirmedText, deathText, curedText, todayText;

            public ViewHolder(View itemView) {
                super(itemView);

                bindViews(itemView);
            }

            /**
             * Row ids map in column order: country, confirmed, deaths, cured, new today.
             */
            private void bindViews(View itemView) {
                nameText = itemView.findViewById(R.id.tvCountry);
                confirmedText = itemView.findViewById(R.id.tvTotalCount);
                deathText = itemView.findViewById(R.id.tvDeathCount);
                curedText = itemView.findViewById(R.id.tvCuredCount);
                todayText = itemView.findViewById(R.id.tvTotalAdd);
            }
        }
    }
}
