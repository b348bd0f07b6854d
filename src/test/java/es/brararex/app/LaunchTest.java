/*
 * Robolectric tests of the launch chain. SplashActivity finishes and leads to
 * IntersticialActivity, which shows a served image, or the bundled image when the call fails;
 * within seven seconds of main-looper time it finishes and leads to MainActivity with five home
 * tiles. next(...) takes the following activity of the chain. One test checks that leaving the
 * splash and the ad early starts nothing afterwards.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.next;
import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import es.brararex.app.activities.main.IntersticialActivity;
import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.main.SplashActivity;
import es.brararex.app.setup.AppPreferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        // Cleared so the MainActivity at the end of the chain shows home instead of starting the
        // intro.
        AppPreferences.setFirstTimeIntro(false);
    }

    @Test
    public void splashShowsTheServerInterstitialThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The next activity is taken only after the splash is finishing, so it has already been
        // started.
        runUntil(splash::isFinishing);

        IntersticialActivity ad = next(IntersticialActivity.class);
        ImageView image = ad.findViewById(R.id.imgPubli);
        runUntil(() -> image.getDrawable() != null);
        // The image must differ from the bundled fallback, which proves the served one was used.
        assertTrue(shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.img_trasmapi_intersticial);

        // Advances the main looper's clock by seven seconds so the ad's delayed close and the
        // start of home run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(ad.isFinishing());
        MainActivity main = next(MainActivity.class);
        RecyclerView tiles = main.findViewById(R.id.homeRecycler);
        assertNotNull(tiles);
        assertEquals(5, tiles.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheSplashOrTheAdBeforeTheirTimeOpensNothingMore() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back plus a full destroy on both screens; runFor and the seven-second idle then let any
        // pending delayed or background work run, and nothing may start another activity.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ActivityController<IntersticialActivity> ad = Robolectric.buildActivity(IntersticialActivity.class).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();

        AppRun.runFor(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void interstitialFallsBackToTheBundledImageWhenTheCallFails() throws Exception {
        // With no body for the interstitial JSON the call fails, and the bundled image must be
        // shown.
        AppRun.data("api/publicities/intersticial.json", null);
        IntersticialActivity ad = Robolectric.buildActivity(IntersticialActivity.class).setup().get();
        ImageView image = ad.findViewById(R.id.imgPubli);
        runUntil(() -> image.getDrawable() != null);
        assertEquals(R.drawable.img_trasmapi_intersticial, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
