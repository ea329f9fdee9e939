package com.dranonor.muslim.qibla.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.muslim.prayertimes.qibla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;

/** General settings: the distance unit row changes the unit, shows it and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingActivityTest {

    @Test
    public void distanceUnitIsChosenShownAndStored() {
        AppSettings.getInstance().setDistanceUnitMile(false);
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.li_distance_unit).findViewById(R.id.base_li_summary);
        assertEquals(activity.getString(R.string.comm_unit_kilometer), summary.getText().toString());

        activity.findViewById(R.id.li_distance_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals(activity.getString(R.string.comm_unit_mile), choices.getAdapter().getItem(1).toString());
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.comm_unit_mile), summary.getText().toString());
        assertTrue(AppSettings.getInstance().isDistanceUnitMile());
        // A screen opened later reads the stored unit.
        GeneralSettingActivity again = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.comm_unit_mile),
                ((TextView) again.findViewById(R.id.li_distance_unit).findViewById(R.id.base_li_summary)).getText().toString());
    }
}
