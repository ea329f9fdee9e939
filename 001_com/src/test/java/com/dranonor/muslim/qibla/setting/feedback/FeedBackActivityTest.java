/*
 * Checks the feedback screen: an empty message shows a toast and the screen stays open. A filled
 * message starts a chooser around a mailto ACTION_SENDTO intent and finishes the screen. The
 * report-ad screen's feedback button is checked to start FeedBackActivity. Before each test,
 * ButterKnife's static debounce switch is turned back on by reflection.
 */
package com.dranonor.muslim.qibla.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.muslim.prayertimes.qibla.app.R;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback is mailed to the app's support address; the ad report screen leads to it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void debounceOn() throws Exception {
        // ButterKnife's debouncing is one static switch; a test that ended mid-debounce leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A null target works here because the field is static.
        enabled.setBoolean(null, true);
    }

    @Test
    public void feedbackIsMailedWithTheMessage() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btnReport).performClick();
        // Idling the looper shows the toast and lets ButterKnife's debounce turn clicks back on,
        // so the second click below is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.settings_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The leading and trailing spaces are trimmed in the mail body, as the check below shows.
        activity.etMessage.setText("  The Asr time is late  ");
        activity.findViewById(R.id.btnReport).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the mail intent is carried in its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.settings_contact_email), mail.getDataString());
        // With the app's version from its manifest.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The Asr time is late\n\n1.0 / Android "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportAnAdLeadsToFeedback() {
        ReportAdActivity activity = Robolectric.buildActivity(ReportAdActivity.class).setup().get();
        activity.findViewById(R.id.report_ad_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
