/*
 * Drives MainActivity's location handling under Robolectric by acting as both the user and the
 * system. Each test resets the shared singletons through MainLaunch and launches the activity. It
 * then clicks dialogs, answers the permission request and pushes GPS fixes into the shadow
 * location manager. A shadow Geocoder answers offline, so reverse geocoding turns coordinates into
 * a known city. setUp makes RxJava's new-thread scheduler run work in place, so each result has
 * reached the main looper before MainLaunch.idle returns. The tests check LocaleManager's stored
 * location, AppSettingsCache's first-open flag, the intents and dialogs the activity started, and
 * the location manager's list of update listeners.
 */
package com.dranonor.muslim.qibla.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.affiliate.ProductDetailsActivity;
import com.dranonor.muslim.qibla.pray.setting.SearchPositionActivity;
import com.muslim.prayertimes.qibla.app.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettingsCache;
import unnamed.LocaleManager;
import unnamed.PermissionGuideDialog;

/**
 * Location: the first-open guide, the permission answer, a GPS fix reverse geocoded into the
 * stored location, the manual location screen, and the rules that decide what a new fix changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainLocationHandlerTest.ShadowPlacesGeocoder.class)
public class MainLocationHandlerTest {

    /** The device geocoder, offline: any point is in Makkah except the Madinah area; a search for a name finds Madinah. */
    @Implements(Geocoder.class)
    public static class ShadowPlacesGeocoder {
        /**
         * Picks the city by latitude alone: above 24 degrees north it answers Madinah, otherwise
         * Makkah. So the fix 24.4672 gives Madinah and 21.42 gives Makkah, while longitude and
         * maxResults play no part and the list always holds exactly one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address(latitude, longitude, latitude > 24 ? "Madinah" : "Makkah"));
        }

        /**
         * Every name query yields the same single Madinah address, so the search screen's first
         * result row is always Madinah whatever text is searched.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return Collections.singletonList(address(24.4672, 39.6111, "Madinah"));
        }

        /**
         * The city goes into the locality, and the country name and code are fixed to Saudi Arabia
         * and SA. These are the values the tests later expect to find in the stored location.
         */
        private static Address address(double latitude, double longitude, String city) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(city);
            address.setCountryName("Saudi Arabia");
            address.setCountryCode("SA");
            return address;
        }
    }

    /**
     * This test's application, used to grant permissions and to reach the location manager.
     */
    private Application app;
    /**
     * Shadow of the system location manager: tests switch location and providers on or off and
     * push fixes through it. They also read its listener list to tell whether location updates are
     * still requested.
     */
    private ShadowLocationManager locationManager;

    /**
     * Location and GPS start enabled for every test; the location-off test switches them off again
     * before its own launch.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The geocode runs on a new thread in the app; here at once, so its result is on the main looper.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The shadow is reached through the real system service, so the activity and the test
        // share the same location state.
        locationManager = shadowOf(app.getSystemService(LocationManager.class));
        locationManager.setLocationEnabled(true);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Done per test because each Robolectric test gets a fresh application whose service
        // bindings start empty.
        MainLaunch.bindAudioService();
    }

    /**
     * RxJavaPlugins holds its handler statically, so without this reset the in-place scheduler
     * would carry into later tests in the same JVM.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.setNewThreadSchedulerHandler(null);
    }

    /**
     * Each fix uses the GPS provider and is stamped with the current clock time; only its latitude
     * decides which city ShadowPlacesGeocoder answers.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The system permission dialog, answered for all requested permissions. */
    private void answerPermission(MainActivity main, boolean grant) {
        // A null request means the activity asked nothing, and the assertion fails on it. The
        // first permission requested must be fine location.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(request != null && request.requestedPermissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION));
        // One result per requested permission, all the same, so the array length always matches
        // the permission array handed back.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the grant in the shadow application, so a later permission check
        // by the activity sees it. A denial leaves the permission state as it was.
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Delivered directly with the request's own code, as the system would. The looper is then
        // run so the activity's reaction has finished before the caller checks it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        MainLaunch.idle();
    }

    /** First open shows the guide; Locate asks the permission, and the granted GPS fix ends as the stored location. */
    @Test
    public void firstOpenGuideThenGpsFixBecomesStoredLocation() {
        // A null location plus first open true means the launch has no stored place and shows the
        // first-open guide.
        MainLaunch.reset(null, true);
        MainActivity main = MainLaunch.launch().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof PermissionGuideDialog && guide.isShowing());

        ((PermissionGuideDialog) guide).locateButton.performClick();
        MainLaunch.idle();
        assertFalse(guide.isShowing());
        // The first-open flag is already cleared by tapping Locate, before the permission is
        // answered.
        assertFalse(AppSettingsCache.getInstance().isFirstOpen());
        answerPermission(main, true);

        // Makkah's coordinates have latitude below 24, so the shadow geocoder answers Makkah, and
        // the stored location takes that city.
        locationManager.simulateLocation(fix(21.4225, 39.8262));
        MainLaunch.idle();
        LocationCompat stored = LocaleManager.getInstance().getLocation();
        assertEquals("Makkah", stored.getCity());
        assertEquals(21.4225, stored.getLat(), 1e-6);
        assertEquals("SA", stored.getCountryCode());
        assertTrue("a calculation method for the country", stored.getMethod() != null && !stored.getMethod().isEmpty());
        assertEquals("Makkah", MainLaunch.todayFragment(main).adapter.header.tvLocationName.getText().toString());
        // An empty listener list after the fix shows the update request was removed after a single
        // fix.
        assertTrue("one fix is enough", locationManager.getRequestLocationUpdateListeners().isEmpty());
    }

    /** The guide's policy line links its two bracketed parts to the shipped policy page. */
    @Test
    public void guidePolicyLinksOpenThePolicyPage() {
        MainLaunch.reset(null, true);
        MainActivity main = MainLaunch.launch().get();
        PermissionGuideDialog guide = (PermissionGuideDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) guide.policyView.getText();
        // No bracket left in the shown text means the bracket marks were removed when the two
        // links were made.
        assertFalse(text.toString().contains("["));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second span must cover exactly the words Privacy policy. Clicking it must start
        // ProductDetailsActivity with the asset page and its policy anchor in the url extra.
        assertEquals("Privacy policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[1].onClick(guide.policyView);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/policy.html#policy", page.getStringExtra("url"));
    }

    /** A denied permission tells why the location is needed and starts no location updates. */
    @Test
    public void deniedPermissionShowsTipAndStartsNoUpdates() {
        // With first open false there is no guide, so the launch itself makes the permission
        // request that answerPermission then denies.
        MainLaunch.reset(null, false);
        MainActivity main = MainLaunch.launch().get();
        answerPermission(main, false);

        assertEquals(main.getString(R.string.prayer_need_location_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(locationManager.getRequestLocationUpdateListeners().isEmpty());
        // With the permission denied and nothing stored, the location stays null.
        assertNull(LocaleManager.getInstance().getLocation());
    }

    /**
     * With the location off and none stored, the app asks to turn it on; coming back from the
     * location settings with it on asks the permission.
     */
    @Test
    public void locationOffPromptOpensSettingsAndComingBackAsksPermission() {
        // All three switches are off before reset and launch, so MainActivity finds location
        // disabled from its first check.
        locationManager.setLocationEnabled(false);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainLaunch.reset(null, false);
        MainActivity main = MainLaunch.launch().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = prompt.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.prayer_location_disabled_warning_message), message.getText().toString());
        // No permission is asked while location is off; only the turn-on prompt appears.
        assertNull(shadowOf(main).getLastRequestedPermission());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLaunch.idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // Location is switched on before the settings screen's result arrives. The result is
        // RESULT_CANCELED, yet the permission request must follow.
        locationManager.setLocationEnabled(true);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        MainLaunch.idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The header's location row, with no location, offers manual entry; the place picked there is stored. */
    @Test
    public void manualLocationFromSearchScreenIsStored() {
        MainLaunch.reset(null, false);
        MainActivity main = MainLaunch.launch().get();

        // With no stored location, the header's location row opens a prompt whose manual choice
        // starts SearchPositionActivity for a result.
        main.findViewById(R.id.llLocation).performClick();
        MainLaunch.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_select_manually).performClick();
        MainLaunch.idle();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchPositionActivity.class.getName(), search.intent.getComponent().getClassName());

        // The search screen is built from the very intent MainActivity started, so it receives the
        // same extras the app passed.
        SearchPositionActivity screen = Robolectric.buildActivity(SearchPositionActivity.class, search.intent).setup().get();
        // Any query geocodes to Madinah in the shadow; picking row 0 must make the screen finish
        // with a result.
        screen.search("Madinah");
        MainLaunch.idle();
        screen.resultList.performItemClick(null, 0, 0);
        MainLaunch.idle();
        assertTrue(screen.isFinishing());
        // The screen's result code and intent are handed back to MainActivity, as the system does
        // when a started-for-result screen finishes.
        shadowOf(main).receiveResult(search.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        MainLaunch.idle();

        LocationCompat stored = LocaleManager.getInstance().getLocation();
        assertEquals("Madinah", stored.getCity());
        // The time zone must be filled in for the picked place, although the geocoder's address
        // carries none.
        assertEquals("Asia/Riyadh", stored.getTimeZoneId());
    }

    /** "Locate for me" in the location prompt (the Prayer tab's location row opens it), answered by a GPS fix. */
    private void locateForMe(MainActivity main, Location fix) {
        // Each call opens a new prompt and clicks its locate choice. The looper runs between
        // steps, so the fix arrives after location updates have been requested.
        main.showLocationPropmt();
        MainLaunch.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_locate_for_me).performClick();
        MainLaunch.idle();
        locationManager.simulateLocation(fix);
        MainLaunch.idle();
    }

    /**
     * With a city stored, a new fix in the same city changes nothing; a fix in another city keeps
     * the stored one and asks whether to change.
     */
    @Test
    public void newFixInOtherCityAsksInsteadOfReplacing() {
        // The permission is granted up front, so locateForMe never has to answer a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainActivity main = MainLaunch.launch().get();
        LocationCompat makkah = LocaleManager.getInstance().getLocation();

        // 21.42, 39.83 lies near the stored Makkah point and geocodes to Makkah. The stored object
        // must stay equal and no dialog may remain showing.
        locateForMe(main, fix(21.42, 39.83));
        assertEquals(makkah, LocaleManager.getInstance().getLocation());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Latitude 24.4672 is above 24, so the shadow answers Madinah. The stored city stays
        // Makkah, and a dialog asks whether to change, naming Madinah in its message.
        locateForMe(main, fix(24.4672, 39.6111));
        assertEquals("Makkah", LocaleManager.getInstance().getLocation().getCity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TextView message = ask.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.prayer_location_changed, "Madinah"), message.getText().toString());
    }
}
