/*
 * Robolectric tests of MapIbizaActivity's POI map. setUp starts the local API and, the first time
 * only, a proxy in front of it; it points the app at the proxy through the brararex.api.url
 * property, so each api/pois query is recorded in QUERIES. Static helpers open a map, list its
 * entries and read each marker as "title=state" from the views in containerMap, and
 * MapDetailPoiTest reuses them. The tests cover the three state filters and how the server version
 * compares with the list cached in AppPreferences. They also cover falling back to that cache or
 * to the error screen, and the premium dialog and banner.
 */
package es.brararex.app;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static es.brararex.app.AppRun.runUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import es.brararex.app.activities.mapIbiza.MapIbizaActivity;
import es.brararex.app.activities.premium.PremiumActivity;
import es.brararex.app.beans.pojos_adapters.pojos.pois.ListPoisPojo;
import es.brararex.app.setup.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MapTest {

    /** The markers of pois.json, in the order the map adds them: states 1, 2 and 3. */
    static final List<String> ALL = asList("Platja d'en Bossa=desfavorable", "Cala Salada=desfavorable",
            "Cala Bassa=intermedio", "Talamanca=intermedio",
            "Cala Comte=favorable", "Ses Salines=favorable", "Cala Llonga=favorable");
    /**
     * The proxy's handler threads add to it while the test thread reads it, hence a copy-on-write
     * list.
     */
    static final List<String> QUERIES = new CopyOnWriteArrayList<>();
    /**
     * Static, so one proxy serves every test. It keeps forwarding to the API URL it was created
     * with.
     */
    private static String sProxy;
    /**
     * The direct API URL, which tearDown puts back.
     */
    private String mApi;

    @Before
    public void setUp() throws Exception {
        mApi = AppRun.serve().url();
        if (sProxy == null) sProxy = proxy(mApi);
        System.setProperty("brararex.api.url", sProxy);
        // Cleared before each test so every assertion sees only the queries of the current test.
        QUERIES.clear();
        AppPreferences.setFirstTimeMap(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Leaves the property on the direct API instead of the proxy once the test is over.
        System.setProperty("brararex.api.url", mApi);
    }

    @Test
    public void mapShowsThePoisOfTheThreeStatesAndCachesThem() {
        MapIbizaActivity map = open();
        runUntil(() -> markers(map).size() == 7);
        // A single query: version=0 because nothing is cached yet, and premium=false.
        assertEquals(asList("version=0&premium=false"), QUERIES);
        assertEquals(ALL, markers(map));
        assertEquals("14 Jul 10:00", text(map, R.id.lastUpdateText));
        // After the load the cache holds the server's list, version 3.
        assertEquals(3, AppPreferences.getPoiLastUpdate().getVersion());
        // Non-premium users get the banner inside containerPubli.
        assertNotNull(map.findViewById(R.id.containerPubli).findViewById(R.id.resourceBanner));
    }

    @Test
    public void eachStateRowHidesAndShowsItsMarkers() {
        MapIbizaActivity map = open();
        runUntil(() -> markers(map).size() == 7);
        // Each tap toggles one row and returns that row's new icon name. Hiding favourable leaves
        // ALL's first four, then hiding intermedio leaves the first two, then hiding desfavorable
        // leaves none. Showing favourable again brings back only the last three, so markers always
        // keep ALL order.
        assertEquals("ic_estado_favorable_off", tap(map, R.id.favorableState, R.id.favorableIcon));
        assertEquals(ALL.subList(0, 4), markers(map));
        assertEquals("ic_estado_intermedio_off", tap(map, R.id.intermedioState, R.id.intermedioIcon));
        assertEquals(ALL.subList(0, 2), markers(map));
        assertEquals("ic_estado_desfavorable_off", tap(map, R.id.desfavorableState, R.id.desfavorableIcon));
        assertEquals(0, markers(map).size());
        assertEquals("ic_estado_favorable", tap(map, R.id.favorableState, R.id.favorableIcon));
        assertEquals(ALL.subList(4, 7), markers(map));
        assertEquals("ic_estado_intermedio", tap(map, R.id.intermedioState, R.id.intermedioIcon));
        assertEquals("ic_estado_desfavorable", tap(map, R.id.desfavorableState, R.id.desfavorableIcon));
        assertEquals(ALL, markers(map));
    }

    @Test
    public void aNewerServerVersionReplacesTheCacheAndANotNewerOneKeepsIt() {
        // A cached version 2 is older than the server's 3: the query carries version=2 and the
        // cache is replaced.
        AppPreferences.setPoiLastUpdate(cache(2));
        MapIbizaActivity map = open();
        runUntil(() -> markers(map).size() == 7);
        assertEquals("version=2&premium=false", QUERIES.get(0));
        assertEquals(3, AppPreferences.getPoiLastUpdate().getVersion());

        // An equal cached version 3 is kept, so the single cached beach and its update time are
        // shown, not the server's seven.
        AppPreferences.setPoiLastUpdate(cache(3));
        MapIbizaActivity again = open();
        // Waits for any marker rather than seven, since the cached list has only one.
        runUntil(() -> markers(again).size() > 0);
        assertEquals(asList("Cala d'Hort=favorable"), markers(again));
        assertEquals("01 Jul 02:00", text(again, R.id.lastUpdateText));
        assertEquals("Cala d'Hort", AppPreferences.getPoiLastUpdate().getPois().getThreePois().get(0).getTitle());
    }

    @Test
    public void withoutConnectionOrOnAnErrorStatusTheCacheIsShownElseTheErrorScreen() throws Exception {
        // With no body for pois.json, calls through the proxy fail. The loop runs once against a
        // port with no server (no connection) and once through the proxy (error status), expecting
        // the same outcome both times.
        AppRun.data("api/pois.json", null);
        for (String api : new String[]{"http://127.0.0.1:1", sProxy}) {
            System.setProperty("brararex.api.url", api);
            AppPreferences.setPoiLastUpdate(cache(3));
            MapIbizaActivity map = open();
            runUntil(() -> markers(map).size() > 0);
            assertEquals(asList("Cala d'Hort=favorable"), markers(map));
            assertEquals("01 Jul 02:00", text(map, R.id.lastUpdateText));

            // With nothing cached, the failure shows the error screen: a title and no
            // containerMap.
            AppPreferences.clearPois();
            MapIbizaActivity empty = open();
            runUntil(() -> empty.findViewById(R.id.titleViewText) != null);
            assertEquals("Mapa de Ibiza", text(empty, R.id.titleViewText));
            assertNull(empty.findViewById(R.id.containerMap));
        }
    }

    @Test
    public void aCallThatFailsAfterTheMapWasLeftShowsNothing() throws Exception {
        // The map is built and destroyed while its call is held by the socket from silentApi. The
        // socket closes at the end of the block, and runFor lets the failed call come back to the
        // destroyed activity; the test passes if nothing throws.
        try (ServerSocket silent = AppRun.silentApi()) {
            ActivityController<MapIbizaActivity> map = Robolectric.buildActivity(MapIbizaActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            map.pause().stop().destroy();
        }
        AppRun.runFor(1000);
    }

    @Test
    public void firstVisitOffersPremiumOnceAndNeverToPremiumUsers() {
        AppPreferences.setFirstTimeMap(true);
        MapIbizaActivity map = open();
        // The first visit shows the premium dialog, and its OK starts PremiumActivity. A second
        // open shows no further dialog, so the count stays at one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(map.getString(R.string.premium_alert_title), text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // For a premium user, even with the first-visit flag set again, no dialog is shown, the
        // query ends in premium=true and there is no banner; the query list is the failure
        // message.
        AppPreferences.setPremium(true);
        AppPreferences.setFirstTimeMap(true);
        MapIbizaActivity premium = open();
        runUntil(() -> markers(premium).size() == 7);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(QUERIES.toString(), QUERIES.stream().anyMatch(query -> query.endsWith("&premium=true")));
        assertNull(premium.findViewById(R.id.resourceBanner));
    }

    @Test
    public void deniedLocationStillLoadsTheMap() {
        // Location is denied, and the map's request is answered with denial for both permissions;
        // the markers and the banner must still load.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        MapIbizaActivity map = open();
        PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        runUntil(() -> markers(map).size() == 7);
        assertNotNull(map.findViewById(R.id.resourceBanner));
    }

    static MapIbizaActivity open() {
        return Robolectric.buildActivity(MapIbizaActivity.class).setup().get();
    }

    /** One entry (marker row + info window) per marker of the map stand-in's list. */
    static List<ViewGroup> entries(Activity map) {
        List<ViewGroup> entries = new ArrayList<>();
        ViewGroup container = map.findViewById(R.id.containerMap);
        if (container == null || container.getChildCount() == 0) return entries;
        // Each child of this list is one marker entry. Before the map is attached the method
        // returns an empty list, which lets runUntil poll it safely.
        ViewGroup list = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) entries.add((ViewGroup) list.getChildAt(i));
        return entries;
    }

    /** "title=state" of each marker, the state read from its icon. */
    static List<String> markers(Activity map) {
        List<String> markers = new ArrayList<>();
        for (ViewGroup entry : entries(map)) {
            ViewGroup row = (ViewGroup) entry.getChildAt(0);
            // In the row, child 0 is the state icon and child 1 the title, so e.g.
            // "ic_estado_intermedio" becomes "Cala Bassa=intermedio".
            markers.add(((TextView) row.getChildAt(1)).getText() + "=" + icon((ImageView) row.getChildAt(0)).replace("ic_estado_", ""));
        }
        return markers;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String icon(ImageView view) {
        // Gives the drawable's resource entry name, e.g. "ic_estado_favorable_off" for a hidden
        // state.
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static String tap(Activity map, int row, int icon) {
        map.findViewById(row).performClick();
        return icon((ImageView) map.findViewById(icon));
    }

    /** A stored list with one beach, favourable, updated 1 Jul 2025 02:00 (Madrid). */
    private static ListPoisPojo cache(int version) {
        // lastUpdate is epoch milliseconds sent as a string. The pois are grouped under state keys
        // "1" to "3", and the only beach sits in "3" with poiStatus id 3.
        return ListPoisPojo.deserialize("{\"version\":" + version + ",\"lastUpdate\":\"1751328000000\",\"pois\":{\"1\":[],"
                + "\"2\":[],\"3\":[{\"title\":\"Cala d'Hort\",\"latitude\":38.88,\"longitude\":1.22,\"poiStatus\":{\"id\":3}}]}}");
    }

    /** Sits in front of the API stand-in and keeps the query of each api/pois call. */
    private static String proxy(String api) throws IOException {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Only /api/pois queries are recorded; other paths are forwarded without being
            // recorded.
            if (exchange.getRequestURI().getPath().equals("/api/pois")) QUERIES.add(exchange.getRequestURI().getQuery());
            HttpURLConnection call = (HttpURLConnection) new URL(api + exchange.getRequestURI()).openConnection();
            int status = call.getResponseCode();
            byte[] body;
            // HttpURLConnection throws from getInputStream for statuses of 400 and above, so those
            // bodies are read from the error stream; the status and body go back unchanged.
            try (InputStream in = status < 400 ? call.getInputStream() : call.getErrorStream()) {
                body = in.readAllBytes();
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        return "http://127.0.0.1:" + proxy.getAddress().getPort();
    }
}
