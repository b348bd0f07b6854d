package es.brararex.app;

import static es.brararex.app.AppRun.runFor;
import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.brararex.app.activities.notices.NoticesActivity;
import es.brararex.app.setup.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
    }

    private static String tap(ImageView banner) {
        banner.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void bannerShowsTheServerImageAndOpensTheServerLink() {
        NoticesActivity notices = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        ImageView banner = notices.findViewById(R.id.resourceBanner);
        runUntil(() -> shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.img_trasmapi_banner);
        assertEquals("http://www.banner-sponsor.example/oferta", tap(banner));
    }

    @Test
    public void aFailedCallKeepsTheBundledBannerAndTheDefaultLink() throws Exception {
        AppRun.data("api/publicities/banner.json", "not json");
        NoticesActivity notices = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        ImageView banner = notices.findViewById(R.id.resourceBanner);
        runFor(1500);
        assertEquals(R.drawable.img_trasmapi_banner, shadowOf(banner.getDrawable()).getCreatedFromResId());
        assertEquals("http://www.banner-sponsor.example/", tap(banner));
    }

    @Test
    public void premiumUsersGetNoBanner() {
        AppPreferences.setPremium(true);
        NoticesActivity notices = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) notices.findViewById(R.id.containerPubli)).getChildCount());
        assertNull(notices.findViewById(R.id.resourceBanner));
    }
}
