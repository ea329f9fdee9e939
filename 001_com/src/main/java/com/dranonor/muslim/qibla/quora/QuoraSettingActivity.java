/*
 * Settings screen for the quiz that lets the user pick the question language and open the answer
 * history. initListener does all the wiring. It moves the title row below the status bar and shows
 * the stored language's label. On tap it opens a single-choice dialog whose choice is saved to
 * AppSettings, logged to Analytics and announced with a QuoraLanguageChangedEvent on the default
 * EventBus. The string arrays question_languages and question_languages_value are matched by
 * index, so they must keep the same length and order.
 */
package com.dranonor.muslim.qibla.quora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppSettings;
import unnamed.Analytics;
import unnamed.DimensionUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.QuoraLanguageChangedEvent;

public class QuoraSettingActivity extends BusinessActivity {
    public LinearLayout liHistory;
    public ImageView ivBack;
    public ConstraintLayout titleLayout;
    public TextView tvTitle;
    public ViewGroup llLanguage;
    public TextView tvLanguage;
    public ImageView ivArrow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quora_setting;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // The shared title bar is hidden because this layout uses its own title row with a back
        // button and tvTitle.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.comm_settings);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin = DimensionUtils.getStatusBarHeight(activity);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<String> languageValues = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.question_languages_value)));
        String language = AppSettings.getInstance().getQuoraLanguage();
        // indexOf returns -1 when the stored language is not among the values; Math.max then falls
        // back to the first label for display.
        int languageIndex = languageValues.indexOf(language);
        tvLanguage.setText(getResources().getStringArray(R.array.question_languages)[Math.max(languageIndex, 0)]);
        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String language = AppSettings.getInstance().getQuoraLanguage();
                // Read again on each tap so the dialog checks the most recent choice; a -1 here
                // leaves no item checked in the dialog.
                int languageSelection = languageValues.indexOf(language);
                new AlertDialog.Builder(activity).setSingleChoiceItems(R.array.question_languages, languageSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The label, the stored setting, the analytics parameter and the event all
                        // come from the same index i, so the shown and saved languages agree.
                        dialogInterface.dismiss();
                        String languageItem = languageValues.get(i);
                        tvLanguage.setText(getResources().getStringArray(R.array.question_languages)[i]);
                        AppSettings.getInstance().setQuoraLanguage(languageItem);
                        Analytics.getInstance().event("e_question_setting_switch_language").param("language", languageItem).send();
                        EventBus.getDefault().post(new QuoraLanguageChangedEvent());
                    }
                }).show();
            }
        });
        liHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuoraSettingActivity.this, QuestionRecordActivity.class));
            }
        });
        // In Arabic the arrow is turned by 180 degrees so it points the other way for the
        // right-to-left layout.
        if (AppConfigManager.getInstance().isArabic()) {
            ivArrow.setRotation(180);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuoraSettingActivity.class));
    }
}
