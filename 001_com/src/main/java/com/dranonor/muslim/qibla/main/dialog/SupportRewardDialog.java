/*
 * Shows a dialog announcing a support reward and lets the user jump to where that reward is used.
 * The static show() builds the dialog, calls bindModel() with the reward and then displays it.
 * bindModel() hides every child of llContent and reveals only the views for the reward's type,
 * filling them from the model's data. The generated binding sends the use button to
 * onViewClicked(), which logs an analytics event, closes the dialog and opens the screen for that
 * type; the close icon and exit text only dismiss. onViewClicked() reads rewardModel, so
 * bindModel() must have run first.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.pray.setting.PrayerNotificationSettingActivity;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.wallpaper.WallpaperActivity;
import com.dranonor.muslim.qibla.wallpaper.model.WallPaperCategoryModel;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.Analytics;
import unnamed.DimensionUtils;
import com.bumptech.glide.Glide;
import unnamed.PrayerType;
import unnamed.FontProvider;
import unnamed.FontApplier;

public class SupportRewardDialog extends Dialog {


    @BindView(R.id.ivWallpaper)
    public ImageView ivWallpaper;
    @BindView(R.id.tvGotType)
    public TextView tvGotType;
    @BindView(R.id.tvGotTypeValue)
    public TextView tvGotTypeValue;
    /**
     * qurna background
     */
    @BindView(R.id.ivQuranBg)
    public ImageView ivQuranBg;
    @BindView(R.id.tvQuran)
    public TextView tvQuran;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvAvatarName)
    public TextView tvAvatarName;

    @BindView(R.id.tvName)
    public TextView tvName;


    @BindView(R.id.llContent)
    public ConstraintLayout llContent;

    /**
     * use btn
     */
    @BindView(R.id.btnUse)
    public Button btnUse;


    @BindView(R.id.titleBg)
    public View titleBg;
    /**
     * title
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Set by bindModel() and null until then; onViewClicked() dereferences it without a check.
     */
    public SupportUsController.SupportModel rewardModel;

    /**
     * Kept for launching activities and resolving drawable ids after construction.
     */
    public Context context;


    public SupportRewardDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_support_dlg, null);
        // The app typeface is applied to the inflated tree before it becomes the content view.
        FontApplier.applyTypeface(view, FontProvider.getAppTypeface(context));
        setContentView(view);
        // Must follow setContentView, since ButterKnife looks the views up in the dialog's window;
        // the bound fields stay null until this line runs.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Entry point that guarantees bindModel() runs before the dialog is shown.
     */
    public static void show(Context context, SupportUsController.SupportModel supportModel) {
        SupportRewardDialog dialog = new SupportRewardDialog(context);
        dialog.bindModel(supportModel);
        dialog.show();
    }

    public final void initViews() {

    }

    public final void bindModel(SupportUsController.SupportModel model) {
        this.rewardModel = model;
        // Every child is hidden first so views belonging to another reward type never stay
        // visible; each case below re-shows only its own views.
        int childCount = llContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = llContent.getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
        // A null type throws NullPointerException here, and a type with no case leaves every child
        // of llContent hidden.
        switch (model.getType()) {
            case QURAN:
                tvGotTypeValue.setText(R.string.reward_Quran_background);
                ivQuranBg.setVisibility(View.VISIBLE);
                tvQuran.setVisibility(View.VISIBLE);

                break;
            case RECITOR:
                tvGotTypeValue.setText(R.string.reward_rectator_sound);
                ivAvatar.setVisibility(View.VISIBLE);
                tvAvatarName.setVisibility(View.VISIBLE);
                // Data is optional: when it is null, the avatar and name views are shown but left
                // as the layout defines them. Non-null data must be a VideoRecitationModel, or the
                // cast throws ClassCastException.
                Object data = model.getData();
                if (data != null) {
                    VideoRecitationModel videoRecitationModel = (VideoRecitationModel) data;
                    // The avatar value is turned into a drawable resource id, which Glide then
                    // loads into ivAvatar.
                    Glide.with(getContext())
                            .load(DimensionUtils.getDrawableId(context, videoRecitationModel.getAvatar()))
                            .into(ivAvatar);
                    tvAvatarName.setText(videoRecitationModel.getRecitor());
                }
                break;
            case ATHAN:
                tvGotTypeValue.setText(R.string.reward_athan_sounds);
                // The cast comes before the null check: null passes it, but any non-String data
                // throws ClassCastException.
                String obj = (String) model.getData();
                if (obj!=null) {
                    tvName.setText(obj);
                }
                break;
            case WALLPAPER:
                tvGotTypeValue.setText(R.string.reward_wallpapers);
                ivWallpaper.setVisibility(View.VISIBLE);
                WallPaperCategoryModel obj1 = (WallPaperCategoryModel) model.getData();
                if (obj1 != null) {
                    // Glide loads the cover path into ivWallpaper asynchronously.
                    Glide.with(getContext()).load(obj1.getCoverPath()).into(ivWallpaper);
                }
                break;
        }
    }

    @OnClick
    public void onViewClicked() {
        // The event records the type's ordinal, so reordering the enum's constants changes the
        // logged values.
        Analytics.EventBuilder event = Analytics.getInstance()
                .event("e_support_us_use_reward");
        event.put("type", rewardModel.getType().ordinal());
        event.send();
        // The dialog is dismissed before navigating, so it is closed whichever screen opens next.
        dismiss();
        switch (rewardModel.getType()) {
            case QURAN:
            // Quran background and reciter rewards both open the same screen, with the whole
            // reward model passed along.
            case RECITOR:
                SuraActivity.launchForReward(context, rewardModel);
                break;
            case ATHAN:
                // Always opens the Fajr adhan settings, whatever the reward data holds.
                PrayerNotificationSettingActivity.start(context, PrayerType.Fajr);
                break;
            case WALLPAPER:
                WallpaperActivity.launch(context);
                break;
        }
    }

    @OnClick
    public void oniTvExitViewClicked() {
        // The exit text and close icon both only dismiss, without sending an event.
        dismiss();
    }

    @OnClick
    public void onivCloseViewClicked() {
        dismiss();
    }


}
