/*
 * Checks the premium screen in its two states. Reached from the main screen's navigation with no
 * purchase store available, a tap on buy shows an error snackbar and leaves the premium flag off
 * and the button visible. With the flag already set, the screen shows the member image and the
 * member texts, hides the title and makes the buy button invisible.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.premium.PremiumActivity;
import es.brararex.app.setup.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeIntro(false);
    }

    @Test
    public void buyingWithNoStoreShowsTheErrorAndPremiumStaysOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The premium views are found in MainActivity's own hierarchy after the looper idles, so
        // the screen is shown inside main rather than in a new activity.
        main.findViewById(R.id.nav_premium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View buy = main.findViewById(R.id.premiumButton);
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleText).getVisibility());
        assertEquals(View.VISIBLE, buy.getVisibility());

        buy.performClick();
        // The snackbar text view exists only once the snackbar is attached, so the test polls for
        // it instead of idling once.
        runUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals(main.getString(R.string.buy_message_error),
                ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(AppPreferences.isPremium());
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    @Test
    public void aMemberSeesTheMemberStateWithoutTheButton() {
        // The flag is set before the activity is built so that the activity sees it during setup.
        AppPreferences.setPremium(true);
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();

        ImageView image = premium.findViewById(R.id.premiumImage);
        assertEquals(R.drawable.ic_premium_miembro, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, premium.findViewById(R.id.titleText).getVisibility());
        assertEquals(premium.getString(R.string.premium),
                ((TextView) premium.findViewById(R.id.firstText)).getText().toString());
        assertEquals(premium.getString(R.string.share_premium),
                ((TextView) premium.findViewById(R.id.secondText)).getText().toString());
        // INVISIBLE rather than GONE: the button keeps its place in the layout, while titleText is
        // removed from it.
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.premiumButton).getVisibility());
    }
}
