/*
 * Shows one point of interest from values passed as intent extras: start packs them into an intent
 * and onCreate reads them back under the same keys into fields. It then sets the title, loads the
 * image from the API's POI image folder, fills the description and route texts, and shows or hides
 * the route button and the debug text. The keys in start and onCreate must stay identical, because
 * a mismatched key quietly yields null.
 */
package es.brararex.app.activities.mapIbiza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.R;
import es.brararex.app.setup.AppPreferences;
import es.brararex.app.setup.AppRequests;
import es.brararex.base.activities.BaseActivity;
import es.brararex.base.picasso.PicassoBrararex;
import es.brararex.widgets.BrararexIntents;

/**
 * Detail of one beach: image, description, how to get there with a button that opens the
 * directions to the route point, and in debug mode the POI's debug text.
 */
public class MapDetailPoiActivity extends BaseActivity {

    public static final String LOGTAG = "MapDetailPoiActivity";

    /**
     * Copied from the intent in onCreate; each may be null when the caller passed null.
     */
    String mImage;
    String mTitle;
    String mDescription;
    String mRoute;
    Double mRouteLat;
    Double mRouteLng;
    String mDebug;

    /**
     * The coordinates may be null; they travel as Serializable extras.
     */
    public static void start(Activity activity, int animKey, String image, String title, String description,
                             String route, Double routeLat, Double routeLng, String debug) {
        Intent intent = new Intent(activity, MapDetailPoiActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        intent.putExtra("imagePoi", image);
        intent.putExtra("titlePoi", title);
        intent.putExtra("descriptionPoi", description);
        intent.putExtra("routePoi", route);
        // A boxed Double matches the Serializable overload of putExtra, so a null coordinate is
        // carried as null and read back with getSerializableExtra.
        intent.putExtra("routeLatitude", routeLat);
        intent.putExtra("routeLongitude", routeLng);
        intent.putExtra("debugPoi", debug);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail_poi);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        mImage = intent.getStringExtra("imagePoi");
        mTitle = intent.getStringExtra("titlePoi");
        mDescription = intent.getStringExtra("descriptionPoi");
        mRoute = intent.getStringExtra("routePoi");
        // The casts hold for intents built by start; an extra of another type under these keys
        // would throw a ClassCastException here.
        mRouteLat = (Double) intent.getSerializableExtra("routeLatitude");
        mRouteLng = (Double) intent.getSerializableExtra("routeLongitude");
        mDebug = intent.getStringExtra("debugPoi");

        setTitle(mTitle);

        // The image address is base URL, then "/media/images/pois/", then the image name; for
        // image "a.jpg" it ends in /media/images/pois/a.jpg. The placeholder shows while it loads.
        PicassoBrararex.getPicasso()
                .load(String.format("%s%s%s", AppRequests.getBaseUrl(), "/media/images/pois/", mImage))
                .placeholder(R.drawable.img_mapa_playa_detalle_placeholder)
                .into((ImageView) findViewById(R.id.imagePoi));

        ((TextView) findViewById(R.id.descriptionPoi)).setText(mDescription);
        ((TextView) findViewById(R.id.routePoi)).setText(mRoute);

        // Without a route point there is nowhere to send the directions to.
        View routeButton = findViewById(R.id.routeButton);
        // Both coordinates must be present; they are joined as "lat,lng", so 38.9 and 1.4 give
        // destination=38.9,1.4.
        if (mRouteLat != null && mRouteLng != null) {
            routeButton.setOnClickListener(v -> BrararexIntents.openUrl(this,
                    "https://www.google.com/maps/dir/?api=1&destination=" + mRouteLat + "," + mRouteLng));
        } else {
            routeButton.setVisibility(View.GONE);
        }

        TextView debugView = (TextView) findViewById(R.id.debugPoi);
        // Read once in onCreate, so switching debug mode takes effect the next time this screen
        // opens.
        if (AppPreferences.isDebugMode()) {
            debugView.setText(mDebug);
        } else {
            debugView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up behaves as Back, and true is returned for every item.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
