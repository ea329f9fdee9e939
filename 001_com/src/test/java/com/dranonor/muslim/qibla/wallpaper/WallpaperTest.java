package com.dranonor.muslim.qibla.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PremiumManager;

/**
 * D6: the wallpapers from the home grid: the images listed in the bundled wallpapers.json, each
 * loaded into its cell. (Setting one as the device wallpaper is not run: Robolectric 4.18.1's
 * WallpaperManager needs a class of SDK 36, and only SDK 35 is here.)
 */
@RunWith(RobolectricTestRunner.class)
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
        assertEquals(4, wallpapers.adapter.getItemCount());
        assertEquals("file:///android_asset/wallpapers/1.png", wallpapers.adapter.getItem(0).getThumb());
        assertEquals(4, wallpapers.recyclerView.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView image = wallpapers.recyclerView.getChildAt(i).findViewById(R.id.ivWallpaper);
            HomeGrid.waitFor("image " + (i + 1), () -> image.getDrawable() != null);
        }
    }

    private static boolean locked(WallpaperActivity wallpapers, int index) {
        return wallpapers.recyclerView.getChildAt(index).findViewById(R.id.ivLock).getVisibility() == View.VISIBLE;
    }

    /**
     * Each wallpaper's action from wallpapers.json: the free one is open, the reward ones are
     * locked; a tap on one offers the rewarded ad, which has no fill, so it stays locked. A category
     * reward opens the whole category, and premium opens all.
     */
    @Test
    public void rewardWallpapersStayLockedWithoutAnAd() {
        MainActivity main = HomeGrid.launch();
        WallpaperActivity wallpapers = HomeGrid.open(WallpaperActivity.class, HomeGrid.tapModule(main, R.string.wallpaper));
        assertFalse(locked(wallpapers, 0));
        assertTrue(locked(wallpapers, 1) && locked(wallpapers, 2) && locked(wallpapers, 3));

        wallpapers.recyclerView.getChildAt(2).performClick();
        HomeGrid.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.ad_not_ready), toast.getText().toString());
        assertTrue(WallpaperActivity.isLocked(wallpapers.adapter.getItem(2)));

        // The reward of a category wallpaper, as the rewarded ad would give it.
        wallpapers.unlock(wallpapers.adapter.getItem(2));
        assertFalse(WallpaperActivity.isLocked(wallpapers.adapter.getItem(2)) || WallpaperActivity.isLocked(wallpapers.adapter.getItem(3)));
        assertTrue(WallpaperActivity.isLocked(wallpapers.adapter.getItem(1)));

        PremiumManager.getInstance().premium = true;
        try {
            assertFalse(WallpaperActivity.isLocked(wallpapers.adapter.getItem(1)));
        } finally {
            PremiumManager.getInstance().premium = false;
        }
    }
}
