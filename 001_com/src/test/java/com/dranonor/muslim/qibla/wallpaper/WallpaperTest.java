package com.dranonor.muslim.qibla.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.premium.PremiumActivityTest;
import com.lansaren.libbilling.BillingUtil;
import com.muslim.prayertimes.qibla.app.R;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdStatusInfo;
import com.torvolia.rewardvideo.api.TURewardVideoAd;
import com.torvolia.rewardvideo.api.TURewardVideoListener;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import tp.ai.red.ad.core.AdManager;

import unnamed.PremiumManager;
import unnamed.TopOnRewardManager;

/**
 * The wallpapers from the home grid: the images listed in the bundled wallpapers.json, each
 * loaded into its cell, locked as its action says, and set as the device wallpaper once open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ShadowWallpaperManager.class)
public class WallpaperTest {

    @Before
    public void forgetPreviousApp() {
        HomeGrid.forgetPreviousApp();
    }

    @After
    public void closeScreens() {
        HomeGrid.closeAll();
    }

    @Test
    public void listsTheWallpapersWithTheirImages() {
        MainActivity main = HomeGrid.launch();
        WallpaperActivity wallpapers = HomeGrid.open(WallpaperActivity.class, HomeGrid.tapModule(main, R.string.wallpaper));
        // All four entries come from the bundled wallpapers.json. Index 0 is the free one, loaded
        // from the asset 1.png.
        assertEquals(4, wallpapers.adapter.getItemCount());
        assertEquals("file:///android_asset/wallpapers/1.png", wallpapers.adapter.getItem(0).getThumb());
        // All four cells are on screen, so child index equals adapter index for every check below.
        assertEquals(4, wallpapers.recyclerView.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView image = wallpapers.recyclerView.getChildAt(i).findViewById(R.id.ivWallpaper);
            // Images load asynchronously, so each cell is waited for rather than checked at once.
            HomeGrid.waitFor("image " + (i + 1), () -> image.getDrawable() != null);
        }
    }

    /**
     * Takes the child view index, which matches the wallpaper index only because every cell is
     * laid out.
     */
    private static boolean locked(WallpaperActivity wallpapers, int index) {
        return wallpapers.recyclerView.getChildAt(index).findViewById(R.id.ivLock).getVisibility() == View.VISIBLE;
    }

    /**
     * Each wallpaper's action from wallpapers.json: the free one is open, the reward ones are
     * locked. A tap on a locked one offers the rewarded ad: with no fill the user is told and it
     * stays locked; once TopOn, the rewarded waterfall's second network, has an ad, the next tap
     * shows that ad, and its reward opens the whole category. Premium, from the store's purchase
     * table, opens all.
     */
    @Test
    public void rewardFromTheSecondNetworkOpensTheCategoryAndPremiumOpensAll() throws Exception {
        MainActivity main = HomeGrid.launch();
        WallpaperActivity wallpapers = HomeGrid.open(WallpaperActivity.class, HomeGrid.tapModule(main, R.string.wallpaper));
        assertFalse(locked(wallpapers, 0));
        assertTrue(locked(wallpapers, 1) && locked(wallpapers, 2) && locked(wallpapers, 3));

        // Cell 2 is a reward cell. With no network filled, the tap gives only the not-ready toast.
        wallpapers.recyclerView.getChildAt(2).performClick();
        HomeGrid.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.ad_not_ready), toast.getText().toString());
        assertTrue(locked(wallpapers, 2));

        // TopOn, the rewarded waterfall's second network, fills the request that the next offer
        // makes (MAX has no fill), and the offer after that shows its ad.
        TopOnRewardManager.TopOnRewardSlot topOn = TopOnRewardManager.getInstance().getAdSlot("placeholder-Reward-topon");
        // Kept so the finally block can put it back, whether or not the asserts pass.
        TURewardVideoAd standIn = topOn.rewardVideoAd;
        TestRewardVideoAd ad = new TestRewardVideoAd(wallpapers, topOn.rewardListener);
        topOn.rewardVideoAd = ad;
        try {
            // A waterfall is asked at most once a second (on the real clock).
            Thread.sleep(1100);
            // This tap makes the request that TopOn fills. Nothing is shown yet, so the cell stays
            // locked.
            wallpapers.recyclerView.getChildAt(2).performClick();
            HomeGrid.idle();
            assertTrue(locked(wallpapers, 2));
            // The next offer finds the ad ready and shows it.
            wallpapers.recyclerView.getChildAt(2).performClick();
            HomeGrid.idle();
        } finally {
            topOn.rewardVideoAd = standIn;
        }
        assertTrue("TopOn's ad shown", ad.shown);
        // show() ends with the closed callback, so by now no ad counts as showing.
        assertFalse(AdManager.GetSingleton().IsShowing());
        // The reward opens cells 2 and 3 together, while cell 1 stays locked.
        assertFalse(locked(wallpapers, 2) || locked(wallpapers, 3));
        assertTrue(locked(wallpapers, 1));
        // The opened wallpaper is then set on the device, and the shadow records the bitmap.
        HomeGrid.waitFor("wallpaper set", () -> ShadowWallpaperManager.bitmap != null);

        HomeGrid.closeAll();
        // Dropped so the next launch builds a new billing instance that reads the seeded purchase
        // table.
        BillingUtil.instance = null;
        BillingClient.setTestPurchases("inapp", Collections.singletonList(
                PremiumActivityTest.purchase("premium_lifetime", Purchase.PurchaseState.PURCHASED, "token-1")));
        try {
            main = HomeGrid.launch();
            wallpapers = HomeGrid.open(WallpaperActivity.class, HomeGrid.tapModule(main, R.string.wallpaper));
            assertFalse(locked(wallpapers, 1) || locked(wallpapers, 2) || locked(wallpapers, 3));
        } finally {
            // Purchase table and both instances are reset so premium does not reach other tests.
            BillingClient.setTestPurchases("inapp", Collections.emptyList());
            PremiumManager.instance = null;
            BillingUtil.instance = null;
        }
    }

    /**
     * The device wallpaper: Robolectric 4.18.1's own shadow of WallpaperManager needs a class of
     * SDK 36, and only SDK 35 is here. This one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperManager {
        /**
         * Static, so the test can read what was set without holding the manager instance the app
         * used.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            ShadowWallpaperManager.bitmap = bitmap;
        }
    }

    /** A TopOn rewarded video of the test's own, which fills its loads and plays through to its reward. */
    private static final class TestRewardVideoAd extends TURewardVideoAd {
        private final TURewardVideoListener listener;
        private boolean ready;
        boolean shown;

        TestRewardVideoAd(Context context, TURewardVideoListener listener) {
            super(context, "placeholder-Reward-topon");
            this.listener = listener;
        }

        @Override
        public void load() {
            ready = true;
            // Posted rather than called directly, so the loaded callback comes after load()
            // returns, as a network's would.
            new Handler(Looper.getMainLooper()).post(listener::onRewardedVideoAdLoaded);
        }

        @Override
        public boolean isAdReady() {
            return ready;
        }

        @Override
        public TUAdStatusInfo checkAdStatus() {
            // Reports ready exactly between a filled load and the show that uses it.
            return new TUAdStatusInfo(false, ready, new TUAdInfo(1, 5.0, 0.005));
        }

        @Override
        public void show(Activity activity) {
            shown = true;
            // One load serves one show.
            ready = false;
            TUAdInfo info = new TUAdInfo(1, 5.0, 0.005);
            // Play start, reward and closed, in the order an ad played to its end reports them.
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
