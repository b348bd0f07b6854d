/*
 * Shows one notice on its own screen. Each start helper packs an image name, title, description,
 * link and an animation type into the launching Intent. onCreate reads the four strings back and
 * places a NoticesDetailFragment built from them in R.id.container. The extra keys must stay
 * identical between the start methods and onCreate. The toolbar's up arrow behaves like the back
 * key.
 */
package es.brararex.app.activities.notices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import es.brararex.app.R;
import es.brararex.base.activities.BaseActivity;

public class NoticesDetailActivity extends BaseActivity {

    public static final String LOGTAG = "NoticesDetailActivity";

    String mImage;
    String mTitle;
    String mDescription;
    String mLink;

    /**
     * Starting through the fragment keeps the launch tied to it. The fragment must be attached,
     * because getActivity() supplies the Context for the Intent.
     */
    public static void start(Fragment fragment, int animType, String image, String title, String description, String link) {
        Intent intent = new Intent(fragment.getActivity(), NoticesDetailActivity.class);
        intent.putExtra("ANIM_KEY", animType);
        intent.putExtra("imageNotice", image);
        intent.putExtra("titleNotice", title);
        intent.putExtra("descriptionNotice", description);
        intent.putExtra("linkNotice", link);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity, int animType, String image, String title, String description, String link) {
        Intent intent = new Intent(activity, NoticesDetailActivity.class);
        intent.putExtra("ANIM_KEY", animType);
        intent.putExtra("imageNotice", image);
        intent.putExtra("titleNotice", title);
        intent.putExtra("descriptionNotice", description);
        intent.putExtra("linkNotice", link);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without extras nothing is added to the container, so the screen stays empty below the
        // toolbar.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();

            mImage = intent.getStringExtra("imageNotice");
            mTitle = intent.getStringExtra("titleNotice");
            mDescription = intent.getStringExtra("descriptionNotice");
            mLink = intent.getStringExtra("linkNotice");

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Clears every back-stack entry before the replace, so pressing back leaves this
            // activity instead of stepping through earlier fragments. This block runs on each
            // onCreate, recreation included, so the fragment is rebuilt from the intent every
            // time.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(
                    R.id.container,
                    NoticesDetailFragment.newInstance(
                            mImage,
                            mTitle,
                            mDescription,
                            mLink
                    ),
                    NoticesDetailFragment.LOGTAG)
                    .commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, so any menu item counts as handled, but only the home
        // (up) item does anything: it acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
