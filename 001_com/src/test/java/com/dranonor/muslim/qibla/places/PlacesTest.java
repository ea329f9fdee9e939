/*
 * Runs the places screens against an HttpServer on a free loopback port. The server answers the
 * nearby search path with whatever status and body the test has set and records each query string.
 * Setup points the app at the server through a system property; teardown closes the screens,
 * clears the property and stops the server. Helpers open a screen after placing the user in
 * Makkah, check a row's texts, open the map and read its private fields by reflection, and
 * register a Google Maps navigation activity so that navigation intents resolve.
 */
package com.dranonor.muslim.qibla.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.muslim.prayertimes.qibla.app.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;

/**
 * Nearby mosques and halal places from the home grid, searched on a local stand-in of the
 * Places service (system property places.api.url): the list with distances from the user in
 * Makkah (21.4225, 39.8262), the map with a marker per place, the marker popup and the navigation
 * intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    /**
     * Package that navigation intents must name, and under which installGoogleMaps registers the
     * navigation activity.
     */
    private static final String MAPS = "com.google.android.apps.maps";
    /** 0.1 degree east (10.4 km), 0.1 degree north (11.1 km) and Mina (5.0 km). */
    private static final String MOSQUES = "{\"status\":\"OK\",\"results\":["
            + place("East Mosque", "East road", 21.4225, 39.9262, "mosque")
            + "," + place("North Mosque", "North road", 21.5225, 39.8262, "mosque")
            + "," + place("Mina Mosque", "Mina", 21.3891, 39.8579, "mosque")
            + "]}";

    private HttpServer server;
    private final List<String> queries = new ArrayList<>();
    /**
     * Volatile because the server thread reads status and body while the test thread changes them
     * between screens.
     */
    private volatile int status = 200;
    private volatile String body = MOSQUES;

    @Before
    public void startServer() throws IOException {
        HomeGrid.forgetPreviousApp();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/place/nearbysearch/json", exchange -> {
            // Each request's query string is recorded so tests can check the key, location,
            // ranking and type that were sent.
            queries.add(exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sends the status and body set at the time of the request; the length is the UTF-8
            // byte count, not the character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("places.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        HomeGrid.closeAll();
        System.clearProperty("places.api.url");
        server.stop(0);
    }

    @Test
    public void mosquesListWithDistancesAndShowOnTheMap() throws Exception {
        MainActivity main = HomeGrid.launch();
        PlacesMosquesActivity mosques = HomeGrid.open(PlacesMosquesActivity.class, HomeGrid.tapModule(main, R.string.place_Mosques));
        // Exactly one request is made, with the location written to six decimals.
        assertEquals(Arrays.asList("key=" + mosques.getString(R.string.google_geo_api_key)
                + "&location=21.422500,39.826200&rankby=distance&type=mosque"), queries);

        String km = mosques.getString(R.string.comm_unit_kilometer);
        // Rows keep the server's order, not the distance order: Mina, the nearest at 5.0 km, comes
        // last.
        assertRow(mosques, 0, "East Mosque", "East road", "10.4" + km);
        assertRow(mosques, 1, "North Mosque", "North road", "11.1" + km);
        assertRow(mosques, 2, "Mina Mosque", "Mina", "5.0" + km);

        GoogleMap map = openMap(mosques);
        assertEquals(View.GONE, mosques.listLayout.getVisibility());
        // One marker per place, in the order of the response.
        assertEquals(Arrays.asList(new LatLng(21.4225, 39.9262), new LatLng(21.5225, 39.8262), new LatLng(21.3891, 39.8579)),
                positions(markers(map)));
        // The map button goes back to the list.
        mosques.getTitleBar().getMenuView(0).performClick();
        assertEquals(View.VISIBLE, mosques.listLayout.getVisibility());
        assertEquals(View.GONE, mosques.mapLayout.getVisibility());
    }

    @Test
    public void markerPopupAndRowsStartGoogleMapsNavigation() throws Exception {
        installGoogleMaps();
        PlacesMosquesActivity mosques = open(PlacesMosquesActivity.class);
        // Row 2 is Mina, so the intent carries Mina's coordinates.
        Intent fromRow = HomeGrid.tap(mosques, mosques.recyclerView.getChildAt(2));
        assertNavigation(fromRow, "google.navigation:q=21.3891,39.8579");

        GoogleMap map = openMap(mosques);
        Marker north = markers(map).get(1);
        // The map's private click listener is called directly, as a tap on the marker would call
        // it.
        GoogleMap.OnMarkerClickListener listener = field(map, "markerClickListener");
        listener.onMarkerClick(north);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View content = popup.getContentView();
        assertEquals("North Mosque", ((TextView) content.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("11.1" + mosques.getString(R.string.comm_unit_kilometer),
                ((TextView) content.findViewById(R.id.tv_distance)).getText().toString());
        // Tapping the popup starts navigation to North Mosque and dismisses the popup.
        assertNavigation(HomeGrid.tap(mosques, content), "google.navigation:q=21.5225,39.8262");
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void withoutGoogleMapsARowOnlySaysSo() {
        PlacesMosquesActivity mosques = open(PlacesMosquesActivity.class);
        // Nothing handles google.navigation here, so the tap starts no activity and only shows a
        // toast.
        mosques.recyclerView.getChildAt(0).performClick();
        assertNull(shadowOf(mosques).getNextStartedActivity());
        assertEquals("No Google Maps!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void halalSearchAsksForHalalRestaurantsWithoutFastFoodInMiles() {
        // In miles, Al Baik at 0.1 degree east is about 10.36 km, or about 6.44 miles, which is
        // shown as 6.4.
        AppSettings.getInstance().setDistanceUnitMile(true);
        body = "{\"status\":\"OK\",\"results\":["
                + place("KFC", "Haram road", 21.4230, 39.8270, "restaurant")
                + "," + place("Al Baik", "East road", 21.4225, 39.9262, "restaurant")
                + "," + place("McDonalds", "Mina", 21.3891, 39.8579, "restaurant")
                + "]}";
        PlacesHalalActivity halal = open(PlacesHalalActivity.class);
        // The halal screen searches for restaurants and adds name=halal to the query.
        assertEquals("key=" + halal.getString(R.string.google_geo_api_key)
                + "&location=21.422500,39.826200&rankby=distance&type=restaurant&name=halal", queries.get(0));
        // Of the three results only Al Baik is listed; KFC and McDonalds are left out.
        assertEquals(1, halal.adapter.getItemCount());
        assertRow(halal, 0, "Al Baik", "East road", "6.4" + halal.getString(R.string.comm_unit_mile));
    }

    @Test
    public void noPlacesAndFailedSearchesSayWhy() {
        // ZERO_RESULTS is an empty answer, shown with the mosque screen's own empty text.
        body = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
        PlacesMosquesActivity none = open(PlacesMosquesActivity.class);
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());
        assertEquals(none.getString(R.string.places_mosque_empty), none.emptyText.getText().toString());

        // OVER_QUERY_LIMIT, a refused search, shows the same network error text as a failed
        // request.
        body = "{\"status\":\"OVER_QUERY_LIMIT\"}";
        PlacesMosquesActivity refused = open(PlacesMosquesActivity.class);
        assertEquals(refused.getString(R.string.comm_network_error), refused.emptyText.getText().toString());

        // HTTP 500 is sent with the previous body still set; the failure shows the network error
        // and leaves the list empty.
        status = 500;
        PlacesMosquesActivity failed = open(PlacesMosquesActivity.class);
        assertEquals(failed.getString(R.string.comm_network_error), failed.emptyText.getText().toString());
        assertEquals(0, failed.adapter.getItemCount());
    }

    /**
     * Builds one result in the Places JSON shape; place_id is the name's hashCode, so each test
     * place gets an id without one being written out.
     */
    private static String place(String name, String vicinity, double lat, double lng, String type) {
        return "{\"name\":\"" + name + "\",\"vicinity\":\"" + vicinity + "\",\"place_id\":\"" + name.hashCode()
                + "\",\"types\":[\"" + type + "\",\"point_of_interest\"],\"geometry\":{\"location\":{\"lat\":" + lat
                + ",\"lng\":" + lng + "}}}";
    }

    private static <T extends PlacesActivity> T open(Class<T> type) {
        // The user is placed in Makkah before the screen starts, so the search made as the screen
        // opens sends 21.422500,39.826200.
        HomeGrid.locateInMakkah();
        // Started directly by intent, without going through the home grid.
        return HomeGrid.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void assertRow(PlacesActivity places, int row, String name, String address, String distance) {
        // Reads a row by child index, so the row must already be laid out.
        View view = places.recyclerView.getChildAt(row);
        assertEquals(name, ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(address, ((TextView) view.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(distance, ((TextView) view.findViewById(R.id.tv_distance)).getText().toString());
    }

    /** Taps the title bar's map button and returns the map once it is ready. */
    private static GoogleMap openMap(PlacesActivity places) {
        places.getTitleBar().getMenuView(0).performClick();
        HomeGrid.idle();
        assertEquals(View.VISIBLE, places.mapLayout.getVisibility());
        // The map fragment is found under the tag map.
        SupportMapFragment fragment = (SupportMapFragment) places.getSupportFragmentManager().findFragmentByTag("map");
        GoogleMap[] map = new GoogleMap[1];
        // The callback may run later, so the looper is idled before the map is read.
        fragment.getMapAsync(ready -> map[0] = ready);
        HomeGrid.idle();
        assertNotNull(map[0]);
        return map[0];
    }

    /** The markers on the stand-in map, which keeps them without drawing. */
    private static List<Marker> markers(GoogleMap map) throws Exception {
        return field(map, "markers");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(GoogleMap map, String name) throws Exception {
        // Reads a private GoogleMap field by name; because the cast is unchecked, a wrong type
        // fails only where the caller uses the value.
        Field field = GoogleMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(map);
    }

    private static List<LatLng> positions(List<Marker> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    private static void installGoogleMaps() {
        // Registers the Maps navigation activity with a VIEW filter on the google.navigation
        // scheme so that navigation intents resolve.
        ComponentName navigation = new ComponentName(MAPS, MAPS + ".Navigation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navigation);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navigation, filter);
    }

    private static void assertNavigation(Intent intent, String uri) {
        // Checks the action, a URI of the form google.navigation:q=lat,lng, and that the intent
        // names the Maps package.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(MAPS, intent.getPackage());
    }
}
