/*
 * Drives the app from the main screen to sura 112's audio download button and on to the reciters
 * list. It then checks that tapping a reciter while premium is unpaid starts PremiumActivity and
 * queues no download. PremiumManager's static instance is cleared first, so the premium state
 * comes from a fresh start. The download service is created by Robolectric and registered for
 * binding, so the screens and the final assertions see the same service instance.
 */
package com.dranonor.muslim.qibla.quran.recitors;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.follow;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.launchMain;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.layout;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.openSura;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.tap;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranonor.muslim.qibla.premium.PremiumActivity;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.service.QuranDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PremiumManager;

/** The offline reciters list; downloads are for premium users, and billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RecitorsActivityTest {

    @Test
    public void tappingAReciterOpensThePremiumGateWhenUnpaid() {
        // A new start: premium is known only from billing, which the main screen asks.
        PremiumManager.instance = null;
        launchMain();
        Application app = RuntimeEnvironment.getApplication();
        QuranDownloadService downloads = Robolectric.setupService(QuranDownloadService.class);
        Intent bind = new Intent(app, QuranDownloadService.class);
        // Registers the service's binder for this intent, so a bindService call for
        // QuranDownloadService gets this very instance, and its state can be read at the end.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), downloads.onBind(bind));
        SuraActivity sura = openSura(112);
        tap(sura.audioDownload);
        RecitorsActivity recitors = follow(sura, RecitorsActivity.class);
        layout(recitors);
        String list = texts(recitors.recyclerView);
        // The whole list text is the failure message, so a failing run shows what was listed
        // instead.
        assertTrue(list, list.contains("Saad Al-Ghamdi") && list.contains("Mishari Rashid Al-Afasy"));

        tap(row(recitors.recyclerView, 0));
        Intent next = shadowOf(recitors).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is the Saad Al-Ghamdi entry. Its status staying NONE and the service holding no
        // status for its id both show that the tap started nothing.
        VideoRecitationModel saad = (VideoRecitationModel) recitors.adapter.getItem(0);
        assertEquals(QuranDownloadService.DownloadStatus.NONE, saad.getStatus());
        assertNull(downloads.getStatus(saad.getId()));
    }
}
