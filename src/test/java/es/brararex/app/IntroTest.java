/*
 * Robolectric tests of the first-run intro. setUp sets the intro flag, builds MainActivity, checks
 * that it started IntroActivity for a result with fragment request code 200, and builds
 * IntroActivity from that same intent. Each test ends the intro, with the start button or back,
 * and then returnToHome hands the intro's result code to MainActivity. The test then reads how the
 * first-run flag was left.
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.setup.AppPreferences;
import es.brararex.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private MainActivity main;
    private IntentForResult request;
    private IntroActivity intro;

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeIntro(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept so returnToHome can deliver the result for this exact intent.
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), request.intent.getComponent().getClassName());
        // The fragment's request code, as the support library carries it in the low 16 bits.
        assertEquals(200, request.requestCode & 0xffff);
        // Built from the request's intent, so it sees the same extras MainActivity sent.
        intro = Robolectric.buildActivity(IntroActivity.class, request.intent).setup().get();
    }

    /** Hands the intro's result back to Home, as Android does once it has finished. */
    private void returnToHome() {
        assertTrue(intro.isFinishing());
        // Only the result code is passed back; there is no result data.
        shadowOf(main).receiveResult(request.intent, shadowOf(intro).getResultCode(), null);
    }

    @Test
    public void firstRunShowsTheThreePagesAndStartClearsTheFlag() {
        ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to page 2 without animation, then idles the main looper so the pager creates that
        // page's view.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Button start = null;
        // The pager's children need not be in page order, so the start button is taken from the
        // page whose title is clima_avisos.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.titleIntro);
            if (title.getText().toString().equals(intro.getString(R.string.clima_avisos))) {
                start = pager.getChildAt(i).findViewById(R.id.buttonIntro);
            }
        }
        assertEquals(intro.getString(R.string.start), start.getText().toString());
        start.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        returnToHome();
        assertFalse(AppPreferences.isFirstTimeIntro());

        // Once the flag is cleared, a new MainActivity starts nothing for a result.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void backKeepsTheFlagForNextTime() {
        // Back gives RESULT_CANCELED, and after the result returns the flag is still true.
        intro.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());
        returnToHome();
        assertTrue(AppPreferences.isFirstTimeIntro());
    }
}
