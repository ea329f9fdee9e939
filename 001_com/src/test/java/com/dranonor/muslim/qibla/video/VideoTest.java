/*
 * Checks the videos path end to end. setUp writes a two-entry videos.json into a temporary folder
 * and points a system property at that folder. The test launches the main screen and waits for its
 * view model to hold the video list. It then opens the list screen from the home card and taps the
 * second row to get the YouTube intent. tearDown closes the screens and clears the property so
 * later tests do not read this folder.
 */
package com.dranonor.muslim.qibla.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeItem;

/**
 * The videos: the home video card, shown when the storage object videos.json lists videos,
 * opens the list of videos, and a tap opens one on YouTube.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        HomeGrid.forgetPreviousApp();
        // The two entries come in this order, so the adapter should report 2 and row 1 should read
        // "Learning Salah" with id xyz789.
        Files.write(new File(storage.getRoot(), "videos.json").toPath(),
                "[{\"id\":\"abc123\",\"title\":\"The life of the Prophet\"},{\"id\":\"xyz789\",\"title\":\"Learning Salah\"}]"
                        .getBytes(StandardCharsets.UTF_8));
        // The app reads videos.json from the folder this property names, and it is set before the
        // test launches any screen.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
    }

    @After
    public void tearDown() {
        HomeGrid.closeAll();
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void homeCardOpensTheVideosAndATapOpensYouTube() {
        MainActivity main = HomeGrid.launch();
        // The card is looked up only once the videos LiveData has a value, because the home card
        // depends on the loaded list.
        HomeGrid.waitFor("videos loaded", () -> main.viewModel.getVideos().getValue() != null);
        View card = HomeGrid.homeCard(main, HomeItem.TYPE_VIDEO);
        VideoMainActivity videos = HomeGrid.open(VideoMainActivity.class, HomeGrid.tap(main, card.findViewById(R.id.ll_menu_right)));
        HomeGrid.waitFor("videos", () -> videos.adapter.getItemCount() == 2);
        // Lays out the list so its rows exist as child views before getChildAt(1) is read.
        HomeGrid.layout(videos);
        View second = videos.recyclerView.getChildAt(1);
        assertEquals("Learning Salah", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        Intent youtube = HomeGrid.tap(videos, second);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The id of the second entry ends up as the v parameter of the watch URL.
        assertEquals("https://www.youtube.com/watch?v=xyz789", youtube.getDataString());
    }
}
