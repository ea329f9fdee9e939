/*
 * Collects a typed message and hands it to a mail app through a chooser. The trimmed text is
 * followed by a line with the app version, Android release and device model, and an ACTION_SENDTO
 * mailto intent addressed to the configured contact string carries it. An empty message stops with
 * a toast, and the screen finishes as soon as the chooser starts.
 */
package com.dranonor.muslim.qibla.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.blankj.utilcode.util.AppUtils;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.Analytics;
import unnamed.ToastUtils;

/**
 * The feedback screen: the user writes a message and sends it by mail to the app's support
 * address, with the app and Android versions added below it.
 */
public class FeedBackActivity extends BusinessActivity {

    public EditText etMessage;
    public Button btnReport;
    public TextView tvQuestion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The window resizes for the keyboard under the message box.
        getActivityConfig().setEnabled(false);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.info_feedback);
    }

    public void onViewClicked() {
        // Trimming makes a message of only spaces count as empty.
        String message = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(this, R.string.settings_feedback_empty, Toast.LENGTH_SHORT);
            return;
        }
        // Logged only for non-empty messages and before the chooser opens, so it counts attempts
        // rather than mails actually sent.
        Analytics.getInstance().event("e_setting_feedback_send").send();
        // E.g. "Hello" becomes "Hello", a blank line, then "versionName / Android release /
        // model".
        String body = message + "\n\n" + AppUtils.getAppVersionName() + " / Android " + Build.VERSION.RELEASE
                + " / " + Build.MODEL;
        // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.settings_contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, getString(R.string.info_feedback)));
        // Closes the screen right after starting the chooser, so the typed text is not kept if the
        // user backs out of the mail app.
        finish();
    }
}
