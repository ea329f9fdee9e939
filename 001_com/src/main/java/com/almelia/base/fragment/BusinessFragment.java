package com.almelia.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almelia.base.EventBusUtils;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.TitleBar;

/**
 * Base of the app's fragments: a title bar above a content area that holds the layout from
 * getLayoutId(). Once the view exists the hooks run in this order: initBase, the content (layout
 * and ButterKnife binding), initTitleBar, onFragmentCreate, initView, initListener, initData,
 * loadData. Rx subscriptions and the EventBus registration (for fragments with @Subscribe methods)
 * last until onDestroyView. onResume, onPause and onStop call onFragmentResume, onFragmentPause
 * and onFragmentStop.
 */
public abstract class BusinessFragment extends Fragment implements View.OnClickListener {
    /**
     * The area below the title bar.
     */
    public ViewGroup contentView;

    private TitleBar titleBar;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned root to the container.
        View root = inflater.inflate(R.layout.base_screen, container, false);
        titleBar = root.findViewById(R.id.base_title_bar);
        contentView = root.findViewById(R.id.base_content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's bar sits at the top of a screen drawn under the status bar.
        titleBar.fitStatusBar();
        // The bar shows the host activity's title unless initTitleBar changes it.
        titleBar.setTitle(requireActivity().getTitle());
        titleBar.setOnBackClickListener(v -> requireActivity().onBackPressed());

        initBase();
        initContentView();
        // Bound after initContentView, so fields in the fragment's own layout resolve.
        unbinder = ButterKnife.bind(this, view);
        initTitleBar();
        onFragmentCreate();
        initView(view);
        initListener(view);
        initData();
        loadData();
        // Registered last, so an event delivered on registration finds the views bound and
        // initialised.
        EventBusUtils.register(this);
    }

    public abstract int getLayoutId();

    /**
     * Puts the fragment's layout into the content area.
     */
    protected void initContentView() {
        getLayoutInflater().inflate(getLayoutId(), contentView, true);
    }

    /**
     * Reads the arguments and settings; the content is not built yet.
     */
    public void initBase() {
    }

    public void initTitleBar() {
    }

    public void onFragmentCreate() {
    }

    public void initView(View view) {
    }

    public void initListener(View view) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentStop() {
    }

    /**
     * The default does nothing, so subclasses can pass the fragment as a click listener and handle
     * only what they need.
     */
    @Override
    public void onClick(View v) {
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    @Override
    public void onDestroyView() {
        // Everything tied to the view is released here, not in onDestroy. The fragment can outlive
        // its view and run onViewCreated again.
        EventBusUtils.unregister(this);
        // clear() rather than dispose() keeps the composite usable for the subscriptions of the
        // next view.
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}
