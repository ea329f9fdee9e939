/*
 * Shows the user's Quran groups in an expandable list backed by MyQuranViewModel. initData gets
 * the view model and observes its groups LiveData, and loadData asks the view model to load.
 * Because loadData uses viewModel, initData must have run before it. Each emitted list replaces
 * the adapter outright.
 */
package com.dranonor.muslim.qibla.quran.myquran;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.fragment.BusinessFragment;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import unnamed.QuranGroupModel;

public class MyQuranFragment extends BusinessFragment {
    private RecyclerView recyclerView;
    private MyQuranExpandableAdapter adapter;
    private MyQuranViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_quran;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The title bar is hidden for this screen.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.loadGroups();
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initData() {
        // Scoped to this fragment, so the same view model and LiveData survive reloads triggered
        // through loadData.
        viewModel = ViewModelProviders.of(this).get(MyQuranViewModel.class);
        viewModel.getGroups().observe(this, new Observer<List<QuranGroupModel>>() {
            @Override
            public void onChanged(List<QuranGroupModel> myQuranGroupModels) {
                // A new adapter per emission starts with every group collapsed; edit state stored
                // on the group objects themselves is kept.
                adapter = new MyQuranExpandableAdapter(getActivity(), myQuranGroupModels);
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
