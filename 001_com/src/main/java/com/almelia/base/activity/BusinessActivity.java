package com.almelia.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almelia.base.EventBusUtils;
import com.blankj.utilcode.util.BarUtils;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import t.sdk.api.TpApi;
import unnamed.TitleBar;

/**
 * Base of the app's screens: a title bar above a content area that holds the layout from
 * getLayoutId(). onCreate runs the hooks in this order: initParams, the content (layout and
 * ButterKnife binding), initTitleBar, initView, initListener, initData. The screen's Rx
 * subscriptions live until onDestroy, and a screen with @Subscribe methods is registered with
 * EventBus for the same span. Pause and resume are handed on to the ad SDK (resume ads).
 */
public abstract class BusinessActivity extends AppCompatActivity {
    public BusinessActivity activity;
    public Context context;
    /**
     * The area below the title bar.
     */
    public ViewGroup contentView;

    private TitleBar titleBar;
    private final ActivityConfig activityConfig = new ActivityConfig();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private boolean recreate;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // A non-null saved state means the system rebuilt this screen, not a fresh launch.
        recreate = savedInstanceState != null;
        // The title bar and content area exist before any hook runs, so initParams can already
        // change the title bar.
        setContentView(R.layout.base_screen);
        titleBar = findViewById(R.id.base_title_bar);
        titleBar.setTitle(getTitle());
        titleBar.setOnBackClickListener(v -> onBackClick());
        contentView = findViewById(R.id.base_content);

        initParams(savedInstanceState);
        // Checked after initParams, where screens set it, and before the content is inflated.
        if (activityConfig.isEnabled()) {
            BarUtils.transparentStatusBar(this);
            titleBar.fitStatusBar();
        }
        initContentView();
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        initView();
        initListener();
        initData();
        // Registered last, so an event delivered on registration (such as a sticky one) finds the
        // views bound and initialised.
        EventBusUtils.register(this);
    }

    public abstract int getLayoutId();

    /**
     * Puts the screen's layout into the content area.
     */
    protected void initContentView() {
        getLayoutInflater().inflate(getLayoutId(), contentView, true);
    }

    /**
     * Reads the intent and sets getActivityConfig(); the title bar exists, the content does not yet.
     */
    public void initParams(Bundle savedInstanceState) {
    }

    public void initTitleBar() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    /**
     * Called by the title bar's back button.
     */
    public void onBackClick() {
        onBackPressed();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public ActivityConfig getActivityConfig() {
        return activityConfig;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * True when the system recreated this screen from saved state.
     */
    public boolean isRecreate() {
        return recreate;
    }

    public boolean isAdBreakEnabled() {
        return true;
    }

    /**
     * Covers the screen with an "Ad break" notice for gapMillis, the time before the interstitial
     * shows.
     */
    public void showAdBreak(int gapMillis) {
        // A zero or negative gap shows nothing.
        if (gapMillis <= 0) {
            return;
        }
        showLoading(getString(R.string.ad_break));
        // The dialog is the one showLoading reuses, so this timer also closes any loading notice
        // shown again before it fires.
        final Dialog dialog = loadingDialog;
        contentView.postDelayed(dialog::dismiss, gapMillis);
    }

    public void showLoading(String message) {
        // Created once and reused. Each call replaces the text, and a notice already showing stays
        // a single dialog.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.LoadingDialogStyle);
            loadingDialog.setContentView(R.layout.base_loading);
        }
        ((TextView) loadingDialog.findViewById(R.id.base_loading_text)).setText(message);
        loadingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TpApi.OnResume();
    }

    @Override
    protected void onPause() {
        // The ad SDK hears of the pause before the activity's own pause runs. On resume it hears
        // after.
        TpApi.OnPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches the screen while it is being torn down.
        EventBusUtils.unregister(this);
        // clear() disposes every subscription added with addDisposable.
        disposables.clear();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Views bound in onCreate are released before the activity itself is destroyed.
        unbinder.unbind();
        super.onDestroy();
    }
}
