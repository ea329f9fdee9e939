package com.almelia.base.activity;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.ListConfig;
import com.caltezo.divider.RecyclerViewDivider;
import com.muslim.prayertimes.qibla.app.R;

/**
 * A screen whose content is a RecyclerView (id list) filled by the adapter from createAdapter().
 * The layout from getLayoutId(), if any, sits above the list. The list is built after initParams,
 * so the adapter and getListConfig() can use what initParams read.
 */
public abstract class BusinessListActivity<A extends RecyclerView.Adapter> extends BusinessActivity {
    public A adapter;
    public RecyclerView recyclerView;
    private final ListConfig listConfig = new ListConfig();

    /**
     * No layout above the list unless a screen gives one.
     */
    @Override
    public int getLayoutId() {
        // Zero means no header: initContentView then inflates only the list.
        return 0;
    }

    @Override
    protected void initContentView() {
        getLayoutInflater().inflate(R.layout.base_list, contentView, true);
        // Found on the activity, because the list layout is already attached to the content area.
        recyclerView = findViewById(R.id.list);
        if (getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_list_header), true);
        }
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(createLayoutManager(this));
        // The divider is only added if initParams turned it on. Setting it later has no effect.
        if (listConfig.isShowDivider()) {
            RecyclerViewDivider.builder(this)
                    .color(getResources().getColor(R.color.base_list_divider))
                    .hideLastDivider()
                    .build()
                    .addTo(recyclerView);
        }
        // The adapter is made after the layout manager and divider, so it may read what initParams
        // set.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public abstract A createAdapter();

    public ListConfig getListConfig() {
        return listConfig;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Runs when the user comes back to the screen, so rows that depend on state changed elsewhere
     * are redrawn.
     */
    public void refreshData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped screen comes back, never on first launch.
        refreshData();
    }
}
