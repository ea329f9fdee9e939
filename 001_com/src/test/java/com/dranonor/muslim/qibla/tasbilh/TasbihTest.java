/*
 * Drives the tasbih counter through HomeGrid helpers: the screen is opened from the home grid or
 * by a direct intent, and its buttons and dialogs are clicked. Counts, the chosen dhikr, the dhikr
 * list and the notify mode live in AppSettings, so they carry over to each newly opened screen;
 * the tests check this by opening it again. The latestDialog helper idles first so the newest
 * AlertDialog is on screen. The press helper idles after clicking a button so its result has
 * applied.
 */
package com.dranonor.muslim.qibla.tasbilh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;

/**
 * The tasbih counter from the home grid: taps count for the chosen dhikr and are kept, reset
 * asks first, each dhikr counts apart, dhikr can be added and deleted, and the mode button picks
 * vibrate, sound or nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TasbihTest {
    /**
     * The first two dhikr in the starting list, at indexes 0 and 1.
     */
    private static final String SUBHANALLAH = "سُبْحَانَ اللهِ";
    private static final String ALHAMDULILLAH = "الْحَمْدُ لِلَّهِ";

    @Before
    public void forgetPreviousApp() {
        HomeGrid.forgetPreviousApp();
    }

    @After
    public void closeScreens() {
        HomeGrid.closeAll();
    }

    @Test
    public void countsKeepsTheCountAndResets() {
        MainActivity main = HomeGrid.launch();
        TasbilhActivity tasbih = HomeGrid.open(TasbilhActivity.class, HomeGrid.tapModule(main, R.string.tasbilh));
        assertEquals(SUBHANALLAH, tasbih.nameText.getText().toString());
        assertEquals("0", tasbih.countText.getText().toString());
        tap(tasbih, 3);
        assertEquals("3", tasbih.countText.getText().toString());
        // The total label is the tasbilh_total string, a space, then the sum, here 3.
        assertEquals(tasbih.getString(R.string.tasbilh_total) + " 3", tasbih.totalText.getText().toString());

        // A new screen opened from the grid shows the count of 3 kept from before.
        TasbilhActivity again = HomeGrid.open(TasbilhActivity.class, HomeGrid.tapModule(main, R.string.tasbilh));
        assertEquals("3", again.countText.getText().toString());

        again.resetButton.performClick();
        // The negative button cancels the reset, leaving 3; only the positive one sets both the
        // count and the total to zero.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", again.countText.getText().toString());
        again.resetButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", again.countText.getText().toString());
        assertEquals(again.getString(R.string.tasbilh_total) + " 0", again.totalText.getText().toString());
    }

    @Test
    public void eachDhikrCountsApartAndTheTotalSumsThem() {
        TasbilhActivity tasbih = open();
        tap(tasbih, 2);
        // Switching to dhikr 1 starts its count at 0. Its 5 taps plus dhikr 0's 2 make the total
        // 7.
        choose(tasbih, 1);
        assertEquals(ALHAMDULILLAH, tasbih.nameText.getText().toString());
        assertEquals("0", tasbih.countText.getText().toString());
        tap(tasbih, 5);
        assertEquals(tasbih.getString(R.string.tasbilh_total) + " 7", tasbih.totalText.getText().toString());

        // The chosen dhikr is the one shown next time.
        TasbilhActivity again = open();
        assertEquals(ALHAMDULILLAH, again.nameText.getText().toString());
        assertEquals("5", again.countText.getText().toString());
        // Back on dhikr 0, its own count of 2 is still there.
        choose(again, 0);
        assertEquals("2", again.countText.getText().toString());
    }

    @Test
    public void addedDhikrComesFirstAndDeletingMovesToTheFirstLeft() {
        TasbilhActivity tasbih = open();
        tasbih.addButton.performClick();
        // The name typed with spaces around it is stored trimmed. The new dhikr goes to index 0,
        // and the list grows from 3 to 4.
        editText(latestDialog().getWindow().getDecorView()).setText("  أستغفر الله  ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("أستغفر الله", tasbih.nameText.getText().toString());
        assertEquals(4, tasbih.tasbilhs.size());
        assertEquals("أستغفر الله", tasbih.tasbilhs.get(0).getName());

        // A long click on the name asks to delete the shown dhikr. Confirming removes it and shows
        // the first dhikr left, and the stored list is back to 3.
        tasbih.nameText.performLongClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, tasbih.tasbilhs.size());
        assertEquals(SUBHANALLAH, tasbih.nameText.getText().toString());
        assertEquals(3, AppSettings.getInstance().getTasbilhList().size());
    }

    @Test
    public void modeButtonCyclesVibrateSoundAndSilent() {
        TasbilhActivity tasbih = open();
        // Vibrate is the starting mode, and one tap vibrates for 40 ms.
        assertEquals(R.drawable.ic_tasblih_vibrate_count, shadowOf(tasbih.modeButton.getDrawable()).getCreatedFromResId());
        tap(tasbih, 1);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(40, shadowOf(vibrator).getMilliseconds());

        // Each click moves the mode on: Vibrate to SOUND with the volume-up icon, then the
        // volume-off icon, then back to Vibrate after the third click.
        tasbih.modeButton.performClick();
        assertEquals(AppSettings.NotifyMode.SOUND, AppSettings.getInstance().getTasbihNotifyMode());
        assertEquals(R.drawable.ic_volume_up, shadowOf(tasbih.modeButton.getDrawable()).getCreatedFromResId());
        tasbih.modeButton.performClick();
        assertEquals(R.drawable.ic_volume_off, shadowOf(tasbih.modeButton.getDrawable()).getCreatedFromResId());
        tasbih.modeButton.performClick();
        assertEquals(AppSettings.NotifyMode.Vibrate, AppSettings.getInstance().getTasbihNotifyMode());
    }

    private static TasbilhActivity open() {
        // Starts the screen with a plain intent from a host activity instead of a tap on the grid.
        return HomeGrid.open(TasbilhActivity.class,
                HomeGrid.startedBy(host -> host.startActivity(new Intent(host, TasbilhActivity.class))));
    }

    private static void tap(TasbilhActivity tasbih, int times) {
        for (int i = 0; i < times; i++) {
            tasbih.clickButton.performClick();
        }
    }

    /** Taps the dhikr's name and picks the one at index in the list it offers. */
    private static void choose(TasbilhActivity tasbih, int index) {
        tasbih.nameText.performClick();
        AlertDialog list = latestDialog();
        // The item's position also serves as its id.
        list.getListView().performItemClick(list.getListView().getChildAt(index), index, index);
        HomeGrid.idle();
    }

    /** Presses a button of the dialog on screen. */
    private static void press(int button) {
        latestDialog().getButton(button).performClick();
        HomeGrid.idle();
    }

    private static AlertDialog latestDialog() {
        HomeGrid.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Searches the view tree depth first and returns the first EditText it finds, or null if there
     * is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
