/*
 * Launches the main screen through HomeGrid and opens the 99 Names module, then checks the first
 * two list rows. It then taps the play button twice and checks the Robolectric MediaPlayer shadow
 * and the button icon each time. Setup makes every media source one minute long and collects each
 * shadow player that is created; teardown closes the screens and clears those static hooks.
 */
package com.dranonor.muslim.qibla.names99;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The 99 Names from the home grid: Allah and the 99 numbered names, and the recitation that
 * the play button starts and pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Every recording is one minute long; the test sees each player the app makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void closeScreens() {
        HomeGrid.closeAll();
        // The media info provider and the create listener are static, so they are reset to keep
        // them out of later tests.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void listsNamesAndPlaysTheRecitation() {
        MainActivity main = HomeGrid.launch();
        NamesActivity names = HomeGrid.open(NamesActivity.class, HomeGrid.tapModule(main, R.string.names99));
        // Allah plus the 99 numbered names gives 100 rows.
        assertEquals(100, names.adapter.getItemCount());
        View allah = names.recyclerView.getChildAt(0);
        assertEquals(names.getString(R.string.name_00_allah), ((TextView) allah.findViewById(R.id.tv_name)).getText().toString());
        // Allah's row carries no number, unlike the numbered names.
        assertEquals("", ((TextView) allah.findViewById(R.id.tvCount)).getText().toString());
        View first = names.recyclerView.getChildAt(1);
        assertEquals(names.getString(R.string.name_01_ar_rahman), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());

        names.ivPlay.performClick();
        HomeGrid.idle();
        // The newest player is the one created by the play tap.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(R.raw.names99, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.ic_playing, shadowOf(names.ivPlay.getDrawable()).getCreatedFromResId());
        // The seek bar's maximum matches the 60 000 ms length given by the media info provider.
        assertEquals(60_000, names.seekbar.getMax());

        // A second tap pauses the same player and swaps the icon back.
        names.ivPlay.performClick();
        HomeGrid.idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(R.drawable.ic_play_pause, shadowOf(names.ivPlay.getDrawable()).getCreatedFromResId());
    }
}
