/*
 * Shows a leave-the-app prompt with today's verse, one advertising slot and an optional support
 * row. The user's choice decides, when the dialog closes, whether the activity's task goes to the
 * background. The constructor inflates and binds the layout, then initView starts loading the
 * verse on an IO thread and fills the text views when the result reaches the main thread. The show
 * listener picks, on each show, between a custom ad image and a native ad in rlAdver. Exit, cancel
 * and back press set exiting, and the dismiss listener reads and resets it. The context is cast to
 * Activity and BusinessActivity, so it must be such an activity.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.affiliate.ProductDetailsActivity;
import com.dranonor.muslim.qibla.customad.CustomAdType;
import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.muslim.prayertimes.qibla.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdPlacement;
import unnamed.CustomAdManager;
import unnamed.InterstitialAdController;
import unnamed.Analytics;
import unnamed.FontApplier;
import unnamed.FontProvider;
import com.bumptech.glide.Glide;
import unnamed.ImageUrlResolver;
import unnamed.QuranDataManager;
import unnamed.AppConfigManager;
import unnamed.DimensionUtils;

public class ExitDialog extends Dialog {
    /**
     * Holds the Arabic text of the verse. tvContent2 below holds the translation.
     */
    @BindView(R.id.tv_content)
    @Nullable
    public TextView tvContent;
    @BindView(R.id.tv_content2)
    public TextView tvContent2;
    @BindView(R.id.rl_adver)
    public FrameLayout rlAdver;
    @BindView(R.id.tv_exit)
    public TextView tvExit;
    @BindView(R.id.llSupport)
    public ViewGroup llSupport;
    @BindView(R.id.clCustomAd)
    public ViewGroup clCustomAd;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    /**
     * Used for inflation and fonts, and also cast to Activity in show and on dismiss, and to
     * BusinessActivity for the native ad and the support flow.
     */
    public Context context;
    //退出标记 true:确认退出 false:点下方的取消
    public boolean exiting;
    /**
     * True only when showNativeAd reports success. It stays false when the custom-ad branch runs,
     * and it is sent with the exit and cancel analytics events.
     */
    public boolean adShown;
    /**
     * Written on the IO thread and read on the main thread. It stays null until the load finishes,
     * so a tap before then only dismisses.
     */
    public DailyVerseModel dailyVerse;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_exit_dlg, null);
        FontApplier.applyTypeface(view, FontProvider.getAppTypeface(context));
        setContentView(view);
        // For a Dialog, ButterKnife binds against the window content, so this must come after
        // setContentView or the required views are not found.
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setMaxLines(3);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setTypeface(FontProvider.getVerseTypeface(context));
        tvContent2.setMaxLines(3);
        tvContent2.setEllipsize(TextUtils.TruncateAt.END);

        // The emitted Object carries no data. It only signals that dailyVerse has been filled, so
        // the consumer can update the views on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                dailyVerse = QuranDataManager.getInstance(context).getDailyVerse(context, false);
                e.onNext(new Object());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // If no verse comes back, the text views keep their layout text. The
                        // translation line is shown only when it is non-empty and translations are
                        // not hidden in the app config.
                        if (dailyVerse != null) {
                            if (!TextUtils.isEmpty(dailyVerse.getVerse())
                                    && !AppConfigManager.getInstance(context).isTranslationHidden()) {
                                tvContent2.setVisibility(View.VISIBLE);
                                tvContent2.setText(dailyVerse.getVerse());
                            } else {
                                tvContent2.setVisibility(View.GONE);
                            }
                            tvContent.setText(dailyVerse.getArab());
                        }
                    }
                });

        // This runs before the consumer above can run. observeOn posts the result to the main
        // thread, which is busy in this constructor, so these initial GONE states never overwrite
        // the loaded verse.
        tvContent2.setVisibility(View.GONE);
        rlAdver.setVisibility(View.GONE);
        clCustomAd.setVisibility(View.GONE);
        // The ad choice is made on every show, not in the constructor. When custom ads are
        // enabled, the native ad is never requested, even if the custom ad is null or disabled.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (CustomAdManager.getInstance().isCustomAdEnabled()) {
                    final CustomAdType customAd = CustomAdManager.getInstance().getCustomAd();
                    if (customAd == null || !customAd.isEnable()) {
                        clCustomAd.setVisibility(View.GONE);
                    } else {
                        //show customAd
                        Analytics.EventBuilder b = Analytics.getInstance().event("e_custom_ad_show");
                        // The show and click events both send type 1, so the two events can be
                        // paired per placement.
                        b.param("type", 1);
                        b.send();
                        Glide.with(context)
                                .load(ImageUrlResolver.getInstance().resolve(customAd.getImage()))
                                .into(ivImage);
                        ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Analytics.EventBuilder b = Analytics.getInstance().event("e_custom_ad_click");
                                b.param("type", 1);
                                b.send();
                                ProductDetailsActivity.start(context, "",customAd.getUrl());
                            }
                        });
                        clCustomAd.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A native ad is attempted only when one is already loaded for this placement.
                    // Otherwise adShown keeps its earlier value.
                    if (InterstitialAdController.getInstance().isAdTypeReady(AdPlacement.NativeAd_MainExit)) {
                        adShown = InterstitialAdController.getInstance().showNativeAd((BusinessActivity) context, AdPlacement.NativeAd_MainExit, rlAdver);
                    }
                }

                // Support visibility is rechecked on each show, so a change in SupportUsController
                // applies the next time the dialog opens.
                if (SupportUsController.getInstance().isEnabled()) {
                    llSupport.setVisibility(View.VISIBLE);
                } else {
                    llSupport.setVisibility(View.GONE);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is reset before the task is moved back. If the same dialog is shown
                // again and closed by Cancel, the task stays in front.
                if (exiting) {
                    exiting = false;
                    ((Activity) context).moveTaskToBack(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dismiss listener is delivered through a posted message, so setting exiting after
        // super still takes effect. The extra dismiss is a no-op once the dialog is no longer
        // showing. Back press sends no analytics event, unlike the Exit button.
        super.onBackPressed();
        exiting = true;
        dismiss();
    }

    @Override
    public void show() {
        // The width is applied after super.show, once the window is showing. For example, a 1080
        // px wide screen gives 1080 × 0.99 = 1069.2, which is truncated to 1069.
        super.show();
        // set width relative to the screen width
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DimensionUtils.getScreenWidth((Activity) context) * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Both verse text views route here through ExitDialog_ViewBinding. The handler dismisses first
     * without touching exiting, so the task stays in front while the sura opens at the daily
     * verse.
     */
    @OnClick
    public void onTvContentClicked() {
        dismiss();
        if (dailyVerse != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "content");
            Analytics.EventBuilder b = Analytics.getInstance().event("e_home_item_event");
            b.param("type", 3);
            b.param("fromExit", Boolean.TRUE);
            b.params(map);
            b.send();

            SuraActivity.launch(context, dailyVerse.getChapterId(), dailyVerse.getAya());
        }
    }

    /**
     * Does the same as onTvContentClicked, but tags the event with action "read" instead of
     * "content".
     */
    @OnClick
    public void onTvReadClicked() {
        dismiss();
        if (dailyVerse != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "read");
            Analytics.EventBuilder b = Analytics.getInstance().event("e_home_item_event");
            b.param("type", 3);
            b.param("fromExit", Boolean.TRUE);
            b.params(map);
            b.send();
            SuraActivity.launch(context, dailyVerse.getChapterId(), dailyVerse.getAya());
        }
    }

    /**
     * Action 0 marks cancel in the exit event. Clearing exiting makes the dismiss listener leave
     * the task where it is.
     */
    @OnClick
    public void onTvCancelClicked() {
        Analytics.EventBuilder b = Analytics.getInstance().event("e_exit_app_event");
        b.param("action", 0);
        b.param("adShow",adShown);
        b.send();
        exiting = false;
        dismiss();
    }

    /**
     * Action 1 marks exit. The flag is set before dismiss, so the dismiss listener sees it and
     * moves the task to the back.
     */
    @OnClick
    public void onTvExitClicked() {
        Analytics.EventBuilder b = Analytics.getInstance().event("e_exit_app_event");
        b.param("action", 1);
        b.param("adShow",adShown);
        b.send();
        exiting = true;
        dismiss();
    }


    /**
     * Dismisses without changing exiting, then hands the activity to the support flow.
     */
    @OnClick
    public void onllSupportRewardClicked() {
        Analytics.getInstance().event("e_exit_app_reward_event").send();
        dismiss();
        SupportUsController.getInstance().start((BusinessActivity) context);
    }
}
