/*
 * Opens an in-app page: reads the page URL, an optional share URL and an optional colour resource
 * from the starting intent, paints the container with that colour and puts a WebViewFragment for
 * the URL into it. The share action exists only when a share URL was passed. Both the Up button
 * and Back go through the fragment's backPressed, so stepping back inside the page is decided
 * there.
 */
package es.brararex.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import es.brararex.app.R;
import es.brararex.app.old.fragments.WebViewFragment;
import es.brararex.base.activities.BaseActivity;
import es.brararex.widgets.BrararexIntents;

/**
 * Internal browser: hosts a WebViewFragment for the URL given by BrararexIntents.openWebView,
 * with a share action when a share URL is given and the given colour resource as background.
 */
public class WebViewActivity extends BaseActivity {

    public static final String LOGTAG = "WebViewActivity";

    /**
     * Names of the extras read from the starting intent; a missing extra gives null for the
     * strings and 0 for the colour.
     */
    private static final String URL_KEY = "URL_KEY";
    private static final String URL_SHARE_KEY = "URL_SHARE_KEY";
    private static final String BACKGROUND_COLOR_KEY = "BACKGROUND_COLOR_KEY";

    private static final int MENU_SHARE = 1;

    private String mUrlShare;
    private WebViewFragment mWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String url = getIntent().getStringExtra(URL_KEY);
        mUrlShare = getIntent().getStringExtra(URL_SHARE_KEY);
        // An absent colour extra yields 0, and the check below then leaves the container's layout
        // background unchanged.
        int color = getIntent().getIntExtra(BACKGROUND_COLOR_KEY, 0);

        if (color != 0) {
            findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(this, color));
        }

        // Kept in a field because onBackPressed hands every Back press to this fragment instance.
        mWebViewFragment = WebViewFragment.newInstance(url, "", true, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mWebViewFragment, WebViewFragment.LOGTAG)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Decided from the intent when the menu is built; with no share URL the menu gets no share
        // item at all.
        if (mUrlShare != null) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.compartir)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up is routed through onBackPressed, so it also steps back in page history before leaving
        // the screen.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        else if (menuItem.getItemId() == MENU_SHARE)
            BrararexIntents.shareText(this, mUrlShare);
        // True is returned for every item, including ones this method does nothing with.
        return true;
    }

    /**
     * Back goes back in the page history first and leaves when there is none.
     */
    @Override
    public void onBackPressed() {
        mWebViewFragment.backPressed();
    }
}
