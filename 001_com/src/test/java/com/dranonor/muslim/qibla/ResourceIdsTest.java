/*
 * Checks that the classes R$string and tp.ai.common.R$layout resolve to the app's resources: a
 * string's text, a layout's entry name, the inflation of that layout and a drawable.
 */
package com.dranonor.muslim.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-commit R classes keep their values and name the app's own resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstCommitIdsNameTheAppResources() {
        assertEquals("Are you fasting today", context.getString(R$string.AreYouFastingToday));
        // The entry name proves that the id points at this layout, not at some other resource.
        assertEquals("dialog_yes_no", context.getResources().getResourceEntryName(tp.ai.common.R$layout.dialog_yes_no));
        View root = LayoutInflater.from(context).inflate(tp.ai.common.R$layout.dialog_yes_no, null);
        assertNotNull(root);
        assertNotNull(context.getDrawable(R.drawable.android));
        // Both classes must hold the same int for this string.
        assertEquals(com.muslim.prayertimes.qibla.app.R.string.AreYouFastingToday, R$string.AreYouFastingToday);
    }
}
