package com.dranonor.muslim.qibla.wallpaper;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
