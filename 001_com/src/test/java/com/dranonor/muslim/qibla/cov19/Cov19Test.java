/*
 * Tests the COVID-19 home card and the table of countries it opens. Each test writes cov19.json
 * into a temporary folder and points the system property firebase.storage.dir at it, so the app
 * reads its data from that file. The tests check the Makkah user's local numbers, the ordering by
 * confirmed count, Arabic country names, the four-hour reuse of the downloaded copy, and a refetch
 * after an unreadable one. tearDown destroys the screens and clears the property, so no test sees
 * another's data.
 */
package com.dranonor.muslim.qibla.cov19;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.annotation.Config;

import unnamed.AppSettings;
import unnamed.HomeItem;

/**
 * The COVID-19 numbers: the home card and the table of countries it opens, read from the
 * storage object cov19.json (a local folder stands in for the bucket).
 */
@RunWith(RobolectricTestRunner.class)
public class Cov19Test {
    /**
     * Four entries, not sorted, including a "Total" row. Turkey has no code. By confirmed count
     * the order is 676000000, 17000000, 841000, 515000.
     */
    private static final String COUNTRIES = "["
            + "{\"countryEnglishName\":\"Egypt\",\"code\":\"EG\",\"confirmedCount\":515000,\"curedCount\":442000,\"deadCount\":24600,\"todayNewCount\":120},"
            + "{\"countryEnglishName\":\"Total\",\"confirmedCount\":676000000,\"curedCount\":650000000,\"deadCount\":6880000,\"todayNewCount\":5000},"
            + "{\"countryEnglishName\":\"Saudi Arabia\",\"code\":\"SA\",\"confirmedCount\":841000,\"curedCount\":828000,\"deadCount\":9600,\"todayNewCount\":10},"
            + "{\"countryEnglishName\":\"Turkey\",\"confirmedCount\":17000000,\"curedCount\":16900000,\"deadCount\":101000,\"todayNewCount\":0}"
            + "]";

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        // Drops singletons that hold an earlier test's app before this one launches.
        HomeGrid.forgetPreviousApp();
        // The property is set before any screen reads the storage.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        store(COUNTRIES);
    }

    @After
    public void tearDown() {
        HomeGrid.closeAll();
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void homeCardOpensTheTableOfCountries() {
        MainActivity main = HomeGrid.launch();
        View card = HomeGrid.homeCard(main, HomeItem.TYPE_COV19);
        LinearLayout local = card.findViewById(R.id.covLocalContainer);
        // The user is in Makkah: the card adds Saudi Arabia's numbers to the world's.
        HomeGrid.waitFor("local numbers", () -> local.getChildCount() == 3);
        // The first row is Saudi Arabia's confirmed count, 841000, matched from the Makkah
        // location.
        assertEquals(main.getString(R.string.cov19_total) + ": 841000", ((TextView) local.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.llLocal).getVisibility());

        Cov19DataActivity table = HomeGrid.open(Cov19DataActivity.class, HomeGrid.tap(main, card.findViewById(R.id.ll_menu_right)));
        // Four rows, because the Total entry is listed like a country.
        HomeGrid.waitFor("countries", () -> table.adapter.getItemCount() == 4);
        HomeGrid.layout(table);
        // Most confirmed cases first.
        assertRow(table, 0, "Total", "676000000", "6880000", "650000000", "5000");
        assertRow(table, 1, "Turkey", "17000000", "101000", "16900000", "0");
        assertRow(table, 2, "Saudi Arabia", "841000", "9600", "828000", "10");
        assertRow(table, 3, "Egypt", "515000", "24600", "442000", "120");
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicNamesComeFromTheCodeOrTheEnglishName() {
        Cov19DataActivity table = openTable(4);
        // The Total row has no code either, so its name comes from its English name.
        assertEquals("مجموع", name(table, 0));
        // Turkey has no code: found by its English name.
        assertEquals("تركيا", name(table, 1));
        assertEquals("المملكة العربية السعودية", name(table, 2));
    }

    @Test
    public void freshCopyIsKeptForFourHoursThenFetchedAgain() throws IOException {
        openTable(4);
        // Replaces the stored file with a single Total row of 1 confirmed case. The next open
        // still shows 676000000, because the copy downloaded minutes ago is reused.
        store("[{\"countryEnglishName\":\"Total\",\"confirmedCount\":1}]");
        assertEquals("676000000", confirmed(openTable(4), 0));

        // Moves the saved load time 5 hours back, past the 4-hour limit, so the next open fetches
        // the one-row file.
        AppSettings.getInstance().prefs.put("cov19LoadTime", System.currentTimeMillis() - 5 * 3600_000L);
        assertEquals("1", confirmed(openTable(1), 0));
    }

    @Test
    public void unreadableCopyIsFetchedAgainNextTime() throws IOException {
        // Not a JSON list, so parsing the file fails.
        store("{not a list");
        Cov19DataActivity broken = openTable(0);
        // The cache file appears once the download is done. The idle then lets the failed parse
        // finish, leaving the table with 0 rows.
        HomeGrid.waitFor("download", () -> new File(broken.getCacheDir(), "cov19.json").exists());
        HomeGrid.idle();
        assertEquals(0, broken.adapter.getItemCount());

        store(COUNTRIES);
        // The unreadable copy is not reused: this open fetches the good file again.
        assertEquals("676000000", confirmed(openTable(4), 0));
    }

    private void store(String json) throws IOException {
        Files.write(new File(storage.getRoot(), "cov19.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static Cov19DataActivity openTable(int rows) {
        // Opens the table through the activity's own start method rather than from the home card.
        Cov19DataActivity table = HomeGrid.open(Cov19DataActivity.class, HomeGrid.startedBy(Cov19DataActivity::start));
        HomeGrid.waitFor(rows + " countries", () -> table.adapter.getItemCount() == rows);
        HomeGrid.layout(table);
        return table;
    }

    private static String name(Cov19DataActivity table, int row) {
        return text(table, row, R.id.tvCountry);
    }

    private static String confirmed(Cov19DataActivity table, int row) {
        return text(table, row, R.id.tvTotalCount);
    }

    private static String text(Cov19DataActivity table, int row, int id) {
        // Reads rows by child index, so this relies on the layout pass having made the rows in
        // order from the top.
        return ((TextView) table.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void assertRow(Cov19DataActivity table, int row, String name, String confirmed, String dead, String cured, String today) {
        assertEquals(name, name(table, row));
        assertEquals(confirmed, confirmed(table, row));
        assertEquals(dead, text(table, row, R.id.tvDeathCount));
        assertEquals(cured, text(table, row, R.id.tvCuredCount));
        assertEquals(today, text(table, row, R.id.tvTotalAdd));
    }
}
