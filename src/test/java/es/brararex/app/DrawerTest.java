/*
 * Drives the app's main activity and its navigation drawer through the drawer entries, the premium
 * label and the back key. Each pick opens the drawer, taps an entry, lets the slide finish by
 * advancing and drawing frames, then reads which fragment fills the container. Highlighting is
 * read from each entry's background colour, and started activities are taken one at a time from
 * the application's queue, so they must be read in the order they were started.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.runUntil;
import static android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import es.brararex.app.activities.home.HomeFragment;
import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.notices.NoticesFragment;
import es.brararex.app.activities.otros.OtrosFragment;
import es.brararex.app.activities.premium.PremiumFragment;
import es.brararex.app.setup.AppPreferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Started activities are queued on the application's shadow, which started() reads from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        // Set before the activity is built so its start already finds them.
        AppPreferences.setFirstTimeIntro(false);
        // Left on by an earlier purchase: the inventory check (no store here) turns it off.
        AppPreferences.setPremium(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    private void open() {
        drawer.openDrawer(GravityCompat.START);
        frames();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Half a second of frames, each drawn as a screen would, so the drawer's slide moves on. */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each advance 480 ms; drawing after each one lets the drawer's
        // animation take its steps.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Opens the drawer and taps an entry; returns the class of the screen in the container. */
    private Class<?> pick(int entry) {
        open();
        main.findViewById(entry).performClick();
        frames();
        // Every entry must close the drawer once tapped.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    private String started() {
        // The short name is relative to the package, hence the leading dot in the expected names.
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    private boolean highlighted(int background) {
        ColorDrawable color = (ColorDrawable) main.findViewById(background).getBackground();
        // A missing background or any other colour counts as not highlighted.
        return color != null && color.getColor() == main.getResources().getColor(R.color.primary_light);
    }

    @Test
    public void entriesSwapTheScreenOrStartTheirActivity() {
        assertTrue(highlighted(R.id.nav_background_home));
        assertEquals(NoticesFragment.class, pick(R.id.nav_avisos));
        assertEquals("Avisos", main.getTitle().toString());
        assertTrue(highlighted(R.id.nav_background_avisos));
        assertFalse(highlighted(R.id.nav_background_home));
        assertEquals(OtrosFragment.class, pick(R.id.nav_otros));
        assertEquals("Otros", main.getTitle().toString());
        assertEquals(PremiumFragment.class, pick(R.id.nav_premium));
        assertEquals("Cuenta Premium", main.getTitle().toString());
        assertTrue(highlighted(R.id.nav_background_premium));
        assertEquals(HomeFragment.class, pick(R.id.nav_home));
        assertEquals("Inicio", main.getTitle().toString());
        assertFalse(highlighted(R.id.nav_background_premium));

        // The weather entry starts its own activity and leaves the home screen in the container,
        // yet its entry becomes highlighted.
        assertEquals(HomeFragment.class, pick(R.id.nav_clima));
        assertEquals(".activities.weather.WeatherActivity", started());
        assertTrue(highlighted(R.id.nav_background_clima));

        pick(R.id.nav_mapaIbiza);
        // The map entry first starts a permission request; the grant and its result are fed in by
        // hand, and only then must the map activity start.
        assertEquals(ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertEquals(".activities.mapIbiza.MapIbizaActivity", started());
    }

    @Test
    public void premiumLabelFollowsTheStateAndBackClosesTheDrawerElseAsksBeforeLeaving() {
        // Waits for the inventory check to turn premium off.
        runUntil(() -> !AppPreferences.isPremium());
        TextView label = main.findViewById(R.id.textPremium);
        assertEquals("¡Hazte Premium!", label.getText().toString());
        AppPreferences.setPremium(true);
        open();
        // Opening the drawer refreshes the label from the new preference.
        assertEquals("Premium", label.getText().toString());

        // With the drawer open, back only closes it and shows no dialog.
        main.onBackPressed();
        frames();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks first; only OK on that dialog finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(main.isFinishing());
    }
}
