/*
 * Drives the Others screen under Robolectric at a fixed 360x800 dp size. It opens the screen from
 * the main screen's fourth tile, checks the version, environment and build texts and the intents
 * that the legal, privacy and tutorial entries start. It then works the hidden debug switch by
 * quick taps on the version. The preferences set in setUp are read by the screens, so the intro is
 * skipped and a push token is already stored before any activity is built.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.otros.OtrosActivity;
import es.brararex.app.setup.AppPreferences;
import es.brararex.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OtrosTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeIntro(false);
        // Once debug mode is on, the environment text shows this token and a tap on it copies it
        // to the clipboard.
        AppPreferences.setFCMToken("push-token-1");
    }

    /** A tap, then the frame passes (the bound click listeners ignore a second tap in one frame). */
    private static void tap(Activity activity, int id, int times) {
        // Idling after each click puts the next click in a later frame; without it the listeners
        // would drop repeat taps, and ten taps would count as fewer.
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void othersShowsTheAppInfoOpensLinksAndTutorialAndTenQuickTapsToggleDebug() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.homeRecycler);
        // The holder at adapter position 3 already exists because setup() laid out the list, and
        // its click leads to the OtrosActivity that next returns.
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        OtrosActivity otros = next(OtrosActivity.class);

        assertEquals("Versión 1.0.7", text(otros, R.id.version));
        assertEquals(otros.getString(R.string.entorno) + " " + otros.getString(R.string.produccion),
                text(otros, R.id.entorno));
        assertEquals("Build: 201902060", text(otros, R.id.build));

        // Both the legal and the privacy entries are expected to start a browser VIEW intent for
        // the same privacy URL.
        for (int id : new int[]{R.id.info_legal, R.id.info_privacy}) {
            tap(otros, id, 1);
            Intent browser = shadowOf(otros).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://info.sandguide.example/privacy", browser.getDataString());
        }
        tap(otros, R.id.showTutorial, 1);
        assertEquals(IntroActivity.class.getName(),
                shadowOf(otros).getNextStartedActivity().getComponent().getClassName());

        // Outside debug mode the environment hides the token and a tap copies nothing.
        tap(otros, R.id.entorno, 1);
        ClipboardManager clipboard = (ClipboardManager) otros.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(clipboard.getPrimaryClip());

        // Taps more than 3 s after the first start the count again.
        tap(otros, R.id.version, 9);
        // Sleeping just past the 3 s window makes the second run of nine taps start a new count,
        // so 18 taps leave debug off; one more tap makes ten inside the window and switches it on.
        Thread.sleep(3100);
        tap(otros, R.id.version, 9);
        assertFalse(AppPreferences.isDebugMode());
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(otros, R.id.version, 1);
        assertTrue(AppPreferences.isDebugMode());
        assertEquals("DebugMode: true", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen shows the push token, and a tap copies it.
        OtrosActivity again = Robolectric.buildActivity(OtrosActivity.class).setup().get();
        // The token line is checked on a new instance built after debug mode was switched on, not
        // on the screen already open.
        assertTrue(text(again, R.id.entorno).endsWith("\nFCM: push-token-1"));
        tap(again, R.id.entorno, 1);
        assertEquals("push-token-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Ten quick taps flip the flag again, so the same gesture also switches debug mode off and
        // toasts the new value.
        tap(again, R.id.version, 10);
        assertFalse(AppPreferences.isDebugMode());
        assertEquals("DebugMode: false", ShadowToast.getTextOfLatestToast());
    }
}
