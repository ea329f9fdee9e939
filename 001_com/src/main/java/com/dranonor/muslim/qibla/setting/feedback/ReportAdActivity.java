package com.dranonor.muslim.qibla.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

/**
 * How to report an ad: two steps, and a button that opens the feedback screen to tell us about
 * the ad.
 */
public class ReportAdActivity extends BusinessActivity {

    public TextView tvStep1;
    public TextView tvStep2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportAdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_ad;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.report_ad_title);
    }

    @Override
    public void initListener() {
        // This screen only explains the two steps; the actual report is sent through the feedback
        // screen this button opens.
        findViewById(R.id.report_ad_feedback).setOnClickListener(v -> FeedBackActivity.start(this));
    }
}
