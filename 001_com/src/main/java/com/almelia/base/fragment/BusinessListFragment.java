package com.almelia.base.fragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.ListConfig;
import com.caltezo.divider.RecyclerViewDivider;
import com.muslim.prayertimes.qibla.app.R;

/**
 * A fragment whose content is a RecyclerView (id list) filled by the adapter from
 * createAdapter(). The layout from getLayoutId(), if any, sits above the list. List fragments are
 * pages inside a host screen, so their title bar starts hidden. The list is built after initBase,
 * so the adapter and getListConfig() can use what initBase read.
 */
public abstract class BusinessListFragment<A extends RecyclerView.Adapter> extends BusinessFragment {
    public A adapter;
    public RecyclerView recyclerView;
    private final ListConfig listConfig = new ListConfig();

    /**
     * No layout above the list unless a fragment gives one.
     */
    @Override
    public int getLayoutId() {
        // Zero means no header: initContentView then inflates only the list.
        return 0;
    }

    @Override
    protected void initContentView() {
        // The title bar is hidden before the list is built. A fragment that wants it shows it
        // again in initTitleBar.
        getTitleBar().setVisible(false);
        getLayoutInflater().inflate(R.layout.base_list, contentView, true);
        // Looked up under contentView, since the fragment's view is not attached to the window
        // yet.
        recyclerView = contentView.findViewById(R.id.list);
        if (getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) contentView.findViewById(R.id.base_list_header), true);
        }
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(createLayoutManager(requireContext()));
        // The divider is only added if initBase turned it on. Setting it later has no effect.
        if (listConfig.isShowDivider()) {
            RecyclerViewDivider.builder(requireContext())
                    .color(getResources().getColor(R.color.base_list_divider))
                    .hideLastDivider()
                    .build()
                    .addTo(recyclerView);
        }
        // The adapter is made after the layout manager, so it may read what initBase set.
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
}
