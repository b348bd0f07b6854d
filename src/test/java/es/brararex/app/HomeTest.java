/*
 * Robolectric tests of the home screen of MainActivity on a 360x800dp screen. Before each test,
 * setUp clears the intro flag, sets premium, builds the activity and waits until the inventory
 * check has turned premium off. The tests read the home RecyclerView's tiles through tile and
 * assertTile and check several things: the five tiles' titles and icons, the last tile switching
 * after a resume, a HomePojo JSON round trip, and the screen each tile starts. The map tile first
 * asks for location, so answer feeds the user's reply back through onRequestPermissionsResult.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.beans.pojos_adapters.pojos.HomePojo;
import es.brararex.app.setup.AppPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest {

    /**
     * Its shadow queues every activity the app starts, and both started() and answer take intents
     * from that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Kept so a test can pause and resume the very activity that setUp built.
     */
    private ActivityController<MainActivity> ctl;

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        // With the flag false, MainActivity shows home at once; IntroTest shows that with it true,
        // MainActivity starts IntroActivity for a result instead.
        AppPreferences.setFirstTimeIntro(false);
        // Left on by an earlier purchase: the inventory check (no store here) must turn it off.
        AppPreferences.setPremium(true);
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        // setUp returns only once premium is false, so each test starts from the non-premium last
        // tile (hazte_premium).
        runUntil(() -> !AppPreferences.isPremium());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has no bound holder, and
     * reading itemView then throws, so only positions laid out on this screen size can be read.
     */
    private View tile(int position) {
        return ((RecyclerView) main.findViewById(R.id.homeRecycler))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The icon is compared by the resource id its drawable was created from, so icon must be an
     * R.drawable id, not a Drawable.
     */
    private void assertTile(int position, int title, int icon) {
        assertEquals(main.getString(title), ((TextView) tile(position).findViewById(R.id.titleHome)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) tile(position).findViewById(R.id.imageHome)).getDrawable()).getCreatedFromResId());
    }

    private String started() {
        // Each call removes one intent from the application's queue, and the name is relative to
        // the package, e.g. ".activities.premium.PremiumActivity".
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void fiveTilesWithTheLastFollowingThePremiumState() {
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.homeRecycler)).getAdapter().getItemCount());
        assertTile(0, R.string.mapa_de_ibiza, R.drawable.ic_inicio_mapa);
        assertTile(1, R.string.clima, R.drawable.ic_inicio_clima);
        assertTile(2, R.string.avisos, R.drawable.ic_inicio_avisos);
        assertTile(3, R.string.otros, R.drawable.ic_inicio_otros);
        assertTile(4, R.string.hazte_premium, R.drawable.ic_inicio_premium);

        // A purchase made on another screen shows on the next resume, before the store is asked again.
        AppPreferences.setPremium(true);
        // The resume rebinds the tiles, and the hand-made measure and layout at the list's current
        // size force a layout pass, so the holder at position 4 shows the new premium title and
        // icon when it is read.
        ctl.pause().resume();
        View list = main.findViewById(R.id.homeRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTile(4, R.string.premium, R.drawable.ic_inicio_premium_miembro);
    }

    @Test
    public void aTileSurvivesItsJsonRoundTrip() {
        // Serializes and deserializes at once; the four fields are compared as one list so a
        // failure shows every field side by side.
        HomePojo tile = HomePojo.deserialize(new HomePojo(5, R.drawable.ic_inicio_premium, R.string.premium, "Sub").serialize());
        assertEquals(Arrays.asList(5, R.drawable.ic_inicio_premium, R.string.premium, "Sub"),
                Arrays.asList(tile.getIdHome(), tile.getImageHome(), tile.getTitleHome(), tile.getSubtitleHome()));
    }

    @Test
    public void eachTileOpensItsScreenTheMapOnceLocationIsGranted() {
        // Ordered as tiles 1 to 4; the ".activities." prefix is added in the assertion.
        String[] screens = {"weather.WeatherActivity", "notices.NoticesActivity", "otros.OtrosActivity",
                "premium.PremiumActivity"};
        for (int i = 0; i < screens.length; i++) {
            tile(i + 1).performClick();
            assertEquals(".activities." + screens[i], started());
        }
        // The map tile goes last because it does not start the map directly but first requests
        // location, which answer then settles.
        tile(0).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(".activities.mapIbiza.MapIbizaActivity", started());
    }

    @Test
    public void deniedLocationShowsTheSnackbarAndNoMap() {
        tile(0).performClick();
        answer(PackageManager.PERMISSION_DENIED);
        // The snackbar is attached to the decor view after the result is handled, so the test
        // polls until its text view exists.
        runUntil(() -> main.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        assertEquals(main.getString(R.string.location_needed),
                ((TextView) main.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
        // answer already consumed the permission request intent, so null here means the map was
        // not started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The user answers the location request that the map tile made (nothing else started). */
    private void answer(int result) {
        // Taking this intent from the queue is also what lets started() see the map next. The
        // grant goes into the application shadow before the callback, so a permission check made
        // inside the callback already sees it; the same result is passed for two permissions.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }
}
