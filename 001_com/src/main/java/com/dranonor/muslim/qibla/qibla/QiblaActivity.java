/*
 * Hosts QiblaFragment in qiblaContainer as the Qibla screen.
 */
package com.dranonor.muslim.qibla.qibla;

import android.content.Context;
import android.content.Intent;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

/**
 * The Qibla screen, opened from the home module grid: it hosts QiblaFragment.
 */
public class QiblaActivity extends BusinessActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QiblaActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qibla;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.tab_qibla);
    }

    @Override
    public void initView() {
        super.initView();
        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // a new one is added only when the container is empty and is not stacked twice.
        if (getSupportFragmentManager().findFragmentById(R.id.qiblaContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.qiblaContainer, new QiblaFragment())
                    .commit();
        }
    }
}
