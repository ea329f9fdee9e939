/*
 * Exit-confirmation dialog showing a daily Quran verse, a native ad slot and an optional support
 * prompt. The constructor inflates the layout and applies the app font. bindViews then wires the
 * clicks, and setupViews loads the verse on an IO thread and fills the text views on the main
 * thread. Each show loads an ad, and stopping the dialog puts that ad into adCard. exitApp carries
 * the choice into the dismiss listener: exit and back move the task to the background, while
 * cancel, verse, read and reward clicks only close the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ExitDialog extends Dialog {
    /**
     * Written on an IO thread in setupViews and read by the click handlers; while it is null,
     * verse clicks only dismiss.
     */
    public DailyVerseModel dailyVerse;
    public TextView exitView;
    /**
     * Cast to AppCompatActivity, Activity and BusinessActivity on different paths, so it has to be
     * an activity of all those types.
     */
    public Context context;
    public ViewGroup supportLayout;
    public ImageView imageView;
    public TextView contentView;
    public TextView contentView2;
    public TextView cancelView;
    public TextView readView;
    /**
     * Set by exit and back, cleared by cancel; the dismiss listener reads it and resets it.
     */
    public boolean exitApp;
    public CardView adCard;

    public ExitDialog(final Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the root's XML layout params are not applied; show sets the
        // window width afterwards.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_exit_dlg, null);
        FontApplier.applyTypeface(view, FontProvider.getAppTypeface(context));
        setContentView(view);
        // bindViews must run before setupViews, which uses the views it finds.
        bindViews();
        setupViews();
    }

    /**
     * Set by loadAd; null until the dialog has been shown, so showAdOnStop does nothing before
     * then.
     */
    public AdPlacement ad = null;

    /**
     * Reported in the exit and cancel analytics events.
     */
    public boolean adShown ;

    public final void showAdOnStop() {
        if(ad == null){
            return;
        }

        // Puts the ad from loadAd into adCard, using the same mrec-mini layout it was loaded with.
        NativeAdHelper.showAd((AppCompatActivity) context, ad, NativeAdType.layout_mrec_mini,adCard);
    }

    public final void bindViews() {
        contentView = findViewById(R.id.tv_content);
        contentView2 = findViewById(R.id.tv_content2);
        exitView = findViewById(R.id.tv_exit);
        supportLayout = findViewById(R.id.llSupport);
        imageView = findViewById(R.id.ivImage);
        adCard = findViewById(R.id.adBar);
        cancelView = findViewById(R.id.tv_cancel);
        supportRewardLayout = findViewById(R.id.llSupportReward);
        readView = findViewById(R.id.tvRead);

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExitClick();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });

        // Both verse text views open the same verse.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContentClick();
            }
        });
        contentView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContentClick();
            }
        });
        supportRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRewardClick();
            }
        });
        readView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadClick();
            }
        });
    }

    public final void loadAd() {
        // Runs on every show, replacing any earlier ad.
        ad = NativeAdHelper.loadAd((AppCompatActivity) context, NativeAdType.layout_mrec_mini,adCard);
    }

    public LinearLayout supportRewardLayout;


    public final void setupViews() {
        contentView.setVisibility(View.VISIBLE);
        // Both verse views are capped at three lines with a trailing ellipsis.
        contentView.setMaxLines(3);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTypeface(FontProvider.getVerseTypeface(context));

        contentView2.setMaxLines(3);
        contentView2.setEllipsize(TextUtils.TruncateAt.END);
        // getDailyVerse runs on an IO thread. The emitted object only signals that dailyVerse is
        // ready, and the subscriber reads the field on the main thread.
        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                dailyVerse = QuranDataManager.getInstance(context).getDailyVerse(context,false);
                e.onNext(new Object());
                e.onComplete();
            }
        });
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (dailyVerse != null) {
                            // The translation view is hidden when the verse text is empty or
                            // translations are hidden in settings; the Arabic text is set either
                            // way.
                            if (TextUtils.isEmpty(dailyVerse.getVerse()) || AppConfigManager.getInstance(context).isTranslationHidden()) {
                                contentView2.setVisibility(View.GONE);
                            } else {
                                contentView2.setVisibility(View.VISIBLE);
                                contentView2.setText(dailyVerse.getVerse());
                            }
                            contentView.setText(dailyVerse.getArab());
                        }
                    }
                }, throwable -> {
                    // Load errors are only logged, leaving the views as setupViews left them.
                    DebugLog.error(throwable);
                });


        // The result arrives by a later main-thread post, so this hide runs first and cannot undo
        // a translation that was just set.
        contentView2.setVisibility(View.GONE);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each show loads a new ad and checks again whether the support prompt should be
                // visible.
                loadAd();
                if (SupportUsController.getInstance().shouldShowSupport()) {
                    supportLayout.setVisibility(View.VISIBLE);
                } else {
                    supportLayout.setVisibility(View.GONE);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is reset first, so a later dismiss of the same dialog doesn't send the
                // app to the background again.
                if (exitApp) {
                    exitApp = false;
                    ((Activity) context).moveTaskToBack(true);
                }
            }
        });
    }

    public void onCancel() {
        // Action 0 marks cancel; onExitClick sends action 1.
        Analytics.getInstance().event("e_exit_app_event").param("action", 0).param("adShow", adShown).send();

        this.exitApp = false;
        dismiss();
    }

    public void onContentClick() {
        // exitApp stays false, so closing the dialog leaves the app in front while the verse
        // screen opens.
        dismiss();
        if (dailyVerse != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("action", "content");
            Analytics.getInstance().event("e_home_item_event").param("type", 3).param("fromExit", Boolean.TRUE).params(params).send();
            // Opens the verse's chapter at its aya.
            SuraActivity.start(context, dailyVerse.getChapterId(), dailyVerse.getAya());
        }
    }

    public void onExitClick() {

        Analytics.getInstance().event("e_exit_app_event").param("action", 1).param("adShow", adShown).send();

        // Set before dismiss so the dismiss listener sees it.
        exitApp = true;
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back is treated like the exit button, so the task also goes to the background.
        super.onBackPressed();
        this.exitApp = true;
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ad loaded on show is placed into adCard when the dialog stops.
        showAdOnStop();
    }

    public void onReadClick() {
        dismiss();
        if (dailyVerse != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("action", "read");
            Analytics.getInstance().event("e_home_item_event").param("type", 3).param("fromExit", Boolean.TRUE).params(params).send();

            SuraActivity.start(context, dailyVerse.getChapterId(), dailyVerse.getAya());
        }
    }

    /**
     * Dismisses before starting the support flow; context must be a BusinessActivity.
     */
    public void onRewardClick() {
        Analytics.getInstance().event("e_exit_app_reward_event").send();
        dismiss();
        SupportUsController.getInstance().showSupport((BusinessActivity) context);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Set after super.show so it overrides the window size; on a 1080-pixel-wide screen the
        // width becomes (int)(1080 × 0.99) = 1069.
        params.width = (int) (DimensionUtils.getScreenWidth((Activity) context) * 0.99);
        getWindow().setAttributes(params);
    }

}
