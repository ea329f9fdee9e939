package com.dranonor.muslim.qibla.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.MainLaunch;
import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.premium.PremiumActivityTest;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.lansaren.libbilling.BillingUtil;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tp.ai.red.ad.tpsdk.AdHelper;

import unnamed.AdLoadedEvent;
import unnamed.AdLogicManager;
import unnamed.AdPlacement;
import unnamed.AdPosition;
import unnamed.AdmobMrecManager;
import unnamed.HomeItem;
import unnamed.InterstitialAdController;
import unnamed.InterstitialAdControllerTest;
import unnamed.PremiumManager;
import unnamed.QuranDataManager;

/** Back on the main screen asks before leaving, showing the verse of the day. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private MainActivity main;
    private DailyVerseModel verse;

    @Before
    public void setUp() {
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
        main = MainLaunch.launch().get();
        // This is the same daily verse the dialog is expected to show.
        verse = QuranDataManager.getInstance(RuntimeEnvironment.getApplication())
                .getDailyVerse(RuntimeEnvironment.getApplication(), false);
    }

    private ExitDialog pressBack() {
        // Back is sent to the activity directly, and the newest dialog is taken as the one it
        // opened.
        main.onBackPressed();
        MainLaunch.idle();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Back shows the exit dialog with the verse of the day; Exit moves the app's task to the back. */
    @Test
    public void backShowsVerseAndExitMovesTaskBack() {
        ExitDialog dialog = pressBack();
        assertEquals(verse.getArab(), dialog.tvContent.getText().toString());
        assertEquals(verse.getVerse(), dialog.tvContent2.getText().toString());

        dialog.tvExit.performClick();
        MainLaunch.idle();
        assertFalse(dialog.isShowing());
        // Exit moves the task to the back instead of finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    /** Cancel stays in the app; Read opens the verse in its sura and stays; back on the dialog leaves. */
    @Test
    public void cancelAndReadStayWhileBackOnDialogLeaves() {
        ExitDialog dialog = pressBack();
        dialog.findViewById(R.id.tv_cancel).performClick();
        MainLaunch.idle();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        // Each button closes the dialog, so each step opens it again with a new back press.
        dialog = pressBack();
        dialog.findViewById(R.id.tvRead).performClick();
        MainLaunch.idle();
        Intent sura = shadowOf(main).getNextStartedActivity();
        assertEquals(SuraActivity.class.getName(), sura.getComponent().getClassName());
        assertEquals(verse.getChapterId(), sura.getIntExtra(SuraActivity.EXTRA_CHAPTER, 0));
        assertEquals(verse.getAya(), sura.getIntExtra(SuraActivity.EXTRA_AYA, 0));
        assertFalse(shadowOf(main).isTaskMovedToBack());

        dialog = pressBack();
        // Back on the dialog itself leaves, like Exit does.
        dialog.onBackPressed();
        MainLaunch.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // Read's intent was consumed above, so null here shows that back started nothing new.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Rewarded: "support us" asks the ad stack for a rewarded ad, then its interstitial
     * fallbacks; none fills, so the user is told why and no locked content is given.
     */
    @Test
    public void supportUsWithNoAdTellsWhyAndGivesNothing() {
        // The locked count is taken first so an unchanged count afterwards shows nothing was
        // unlocked.
        int locked = SupportUsController.getInstance().getLockedRewards(main).size();
        ExitDialog dialog = pressBack();
        View support = dialog.findViewById(R.id.llSupportReward);
        assertEquals(View.VISIBLE, dialog.llSupport.getVisibility());

        support.performClick();
        MainLaunch.idle();

        assertFalse(dialog.isShowing());
        // The toast text is read from its view's message field.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.ad_not_ready), toast.getText().toString());
        assertEquals(locked, SupportUsController.getInstance().getLockedRewards(main).size());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // The full-screen ads are asked for again: every network of each waterfall has no fill.
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.Reward);
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.Interstitial);
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.InterstitialNative);
    }

    /**
     * Native slots: the main screen asks for the home list's and the exit dialog's native ads;
     * no network fills, so neither slot shows one. A native ad that loads is told to the Today tab.
     */
    @Test
    public void nativeSlotsAskEveryNetworkAndStayEmptyWithoutFill() {
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.MREC_Main);
        MainLaunch.assertEveryNetworkUnfilled(AdPlacement.NativeAd_MainExit);
        for (HomeItem item : MainLaunch.todayFragment(main).adapter.items) {
            assertTrue("home ad row without an ad", item.getType() != HomeItem.TYPE_AD);
        }
        ExitDialog dialog = pressBack();
        assertEquals(View.GONE, dialog.rlAdver.getVisibility());
        assertFalse(dialog.adShown);

        // The subscriber registers after launch, so it records only what the callback below posts.
        LoadedAds loaded = new LoadedAds();
        EventBus.getDefault().register(loaded);
        // A network answering the home ad's request with an ad.
        AdHelper.GetSingleton().AdClents.get(AdPlacement.MREC_Main).loadCallback.Invoke("MREC_Main_waterfall", "");
        // The first event recorded must be the Today tab's native-ad position.
        assertEquals(AdPosition.PAGE_VIEW_NATIVE, loaded.events.get(0).getAdPosition());
    }

    /**
     * Premium: a user who becomes premium (a restore finds the purchase in the store's table)
     * gets no home ad row when the ad asked for earlier fills; at the next start, billing answers
     * premium and no native ad is asked for.
     */
    @Test
    public void premiumUserGetsNoNativeAd() throws Exception {
        // The purchase goes into the store's table before restore so restore finds it; the finally
        // block empties the table again.
        BillingClient.setTestPurchases("inapp", Collections.singletonList(
                PremiumActivityTest.purchase("premium_lifetime", Purchase.PurchaseState.PURCHASED, "token-1")));
        try {
            PremiumManager.getInstance().restore();
            MainLaunch.idle();
            assertTrue(PremiumManager.getInstance().isPremium());
            // AdMob, the home ad's first network, fills the request made at the start.
            AdmobMrecManager.getInstance().getAdSlot("placeholder-MREC_Main-admob", "MREC_Main")
                    .nativeAdLoadedListener.onNativeAdLoaded(new InterstitialAdControllerTest.TestNativeAd());
            MainLaunch.idle();
            // The ad is ready, so the missing row below comes from the premium check, not from a
            // lack of ads.
            assertTrue(InterstitialAdController.getInstance().isAdTypeReady(AdPlacement.MREC_Main));
            for (HomeItem item : MainLaunch.todayFragment(main).adapter.items) {
                assertTrue("home ad row for a premium user", item.getType() != HomeItem.TYPE_AD);
            }

            // Dropping both singletons makes the new launch learn premium from billing again
            // instead of from cached state.
            PremiumManager.instance = null;
            BillingUtil.instance = null;
            MainLaunch.reset(MainLaunch.makkah(), false);
            main = MainLaunch.launch().get();
            assertTrue(PremiumManager.getInstance().isPremium());
            for (AdPlacement position : new AdPlacement[] {AdPlacement.MREC_Main, AdPlacement.NativeAd_MainExit}) {
                // An empty failure map means no network was tried for this placement.
                assertTrue(position + " asked", AdLogicManager.getInstance().adLogics.get(position.name()).mapFailed.isEmpty());
            }
        } finally {
            BillingClient.setTestPurchases("inapp", Collections.emptyList());
            // The singletons are reset here too so later tests do not inherit the premium state.
            PremiumManager.instance = null;
            BillingUtil.instance = null;
        }
    }

    public static class LoadedAds {
        public final List<AdLoadedEvent> events = new ArrayList<>();

        @Subscribe
        public void onAdLoaded(AdLoadedEvent event) {
            events.add(event);
        }
    }
}
