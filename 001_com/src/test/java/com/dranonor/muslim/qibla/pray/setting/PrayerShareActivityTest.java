/*
 * Runs the Prayer tab for Makkah, taps its share icon and follows the started intent into
 * PrayerShareActivity. It then checks that the card's location, Hijri date and prayer times match
 * the tab. Next it installs an in-memory MediaStore provider and taps share. The picture written
 * through that provider must be a JPEG, and the chooser must wrap an ACTION_SEND whose stream is
 * the inserted picture's URI. setUp and tearDown bracket each test, so every run starts from a
 * fresh app with the same location.
 */
package com.dranonor.muslim.qibla.pray.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2Test;
import com.muslim.prayertimes.qibla.app.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IslamicCalendarManager;

/** The share card opened from the Prayer tab: today's times for the location, sent as a picture. */
@RunWith(RobolectricTestRunner.class)
public class PrayerShareActivityTest {

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        // The city given here is the exact text that tvLocation must show on the share card.
        PrayerTestSupport.setLocation("Makkah", 21.4225, 39.8262, "Asia/Riyadh", "Makkah");
    }

    @After
    public void tearDown() {
        // Closes the screens opened by the test so the next test's nextStarted does not see them.
        PrayerTestSupport.closeAll();
    }

    @Test
    public void shareCardShowsTodaysTimesAndSharesAPicture() {
        // The share icon lives on the tab's view, so the tab must be opened and attached before
        // the click can start the share screen.
        FragmentPrayerV2 tab = FragmentPrayerV2Test.openPrayerTab(PrayerTestSupport.launch());
        tab.getView().findViewById(R.id.ivPrayerShare).performClick();
        // nextStarted takes the intent the click asked for, and open builds PrayerShareActivity
        // from that intent as the system would.
        PrayerShareActivity share = PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PrayerShareActivity.class);

        assertEquals("Makkah", share.tvLocation.getText().toString());
        assertEquals(IslamicCalendarManager.getToday().getIslamicDate(), share.tvDateMuslim.getText().toString());
        // Collects each row's tvPrayerTime in row order, so the comparison below fails on a
        // different count, order or value.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < share.llPrayers.getChildCount(); i++) {
            times.add(((TextView) share.llPrayers.getChildAt(i).findViewById(R.id.tvPrayerTime)).getText().toString());
        }
        assertEquals(FragmentPrayerV2Test.column(tab, R.id.tvPrayerTime), times);

        // The phone's picture store: the picture goes into memory.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        // registerOutputStream sends whatever the share code writes to PICTURE into this buffer.
        // PICTURE is also what MediaImages.insert returns, so the written picture lands here.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        shadowOf(share.getContentResolver()).registerOutputStream(MediaImages.PICTURE, picture);
        share.findViewById(R.id.btnShare).performClick();
        // Sharing starts a chooser; the real send intent is carried inside it as EXTRA_INTENT.
        Intent chooser = PrayerTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // insertImage stores a JPEG picture.
        byte[] bytes = picture.toByteArray();
        // A JPEG starts with the bytes FF D8. The length check keeps an empty or one-byte write
        // from failing with an index error instead of the message.
        assertTrue("not a JPEG picture", bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        assertEquals("image/jpeg", send.getType());
        // The stream extra must be the URI the provider's insert handed back.
        assertEquals(MediaImages.PICTURE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A picture store that files what is inserted as picture 1. */
    public static class MediaImages extends ContentProvider {
        /**
         * Images EXTERNAL_CONTENT_URI with id 1 appended, the one URI this provider ever returns.
         */
        static final Uri PICTURE = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ignores the values and URI, so every insert in a test maps to the same picture.
            return PICTURE;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row changed for any update, whatever is asked.
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No rows are ever returned to a query.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a JPEG, matching the type the send intent is checked for.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is ever deleted.
            return 0;
        }
    }
}
