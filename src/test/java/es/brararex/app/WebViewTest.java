/*
 * Checks the web view screen. A WebViewFragment hosted in another test's Host activity must hand
 * its HTML text to the WebView unchanged. WebViewActivity, opened through
 * BrararexIntents.openWebView, must load the URL with a TCToken header and paint the container in
 * the given colour. It must offer a single share action only when a share URL is passed.
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;

import es.brararex.activities.WebViewActivity;
import es.brararex.app.old.fragments.WebViewFragment;
import es.brararex.widgets.BrararexIntents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
    }

    /**
     * Opens the screen the way app code does, from a plain Activity, and returns the
     * WebViewActivity that this start produced.
     */
    private static WebViewActivity open(String url, String shareUrl, int color) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BrararexIntents.openWebView(from, url, shareUrl, color);
        return AppRun.next(WebViewActivity.class);
    }

    /**
     * Reads the options menu the activity built, so its size counts the actions offered.
     */
    private static Menu menu(WebViewActivity activity) {
        return shadowOf(activity).getOptionsMenu();
    }

    @Test
    public void htmlContentIsLoadedWhole() {
        CarrouselTest.Host host = Robolectric.buildActivity(CarrouselTest.Host.class).setup().get();
        // The text contains # and %, which URL encoding treats specially; the assertion compares
        // the whole string passed to loadDataWithBaseURL.
        String html = "<p>#1 de Ibiza: 100% playa</p>";
        WebViewFragment fragment = WebViewFragment.newInstance(html, "Playas", false, true);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        assertEquals(html, shadowOf(fragment.mWebView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void opensTheUrlWithBackgroundAndShareActionOnlyWhenGiven() {
        String url = "https://www.ibiza.example/playas";
        WebViewActivity web = open(url, "https://www.ibiza.example/compartir", R.color.colorPrimary);

        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager().findFragmentByTag(WebViewFragment.LOGTAG);
        assertEquals(url, shadowOf(fragment.mWebView).getLastLoadedUrl());
        // Only the header's presence is checked, not its value.
        assertTrue(shadowOf(fragment.mWebView).getLastAdditionalHttpHeaders().containsKey("TCToken"));
        View container = web.findViewById(R.id.container);
        // The colour resource id passed to openWebView is expected to be resolved to a colour for
        // the container background.
        assertEquals(ContextCompat.getColor(web, R.color.colorPrimary), ((ColorDrawable) container.getBackground()).getColor());

        assertEquals(1, menu(web).size());
        web.onOptionsItemSelected(menu(web).getItem(0));
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.ibiza.example/compartir", share.getStringExtra(Intent.EXTRA_TEXT));

        // A null share URL and colour 0 are the not-given case: no background and an empty menu.
        WebViewActivity plain = open(url, null, 0);
        assertNull(plain.findViewById(R.id.container).getBackground());
        assertEquals(0, menu(plain).size());
        // With no page history to go back through, back is expected to finish the activity.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }
}
