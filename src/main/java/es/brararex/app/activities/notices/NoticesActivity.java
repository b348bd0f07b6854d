/*
 * Opens from a fragment through start, sets up the toolbar with an Up button, empties the fragment
 * back stack and places a NoticesFragment in the container; Up is handled as Back.
 */
package es.brararex.app.activities.notices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import es.brararex.app.R;
import es.brararex.base.activities.BaseActivity;

/**
 * Shows the notices list in its own screen, opened from Home.
 */
public class NoticesActivity extends BaseActivity {

    public static final String LOGTAG = "NoticesActivity";

    public static void start(Fragment fragment, int animKey) {
        Intent intent = new Intent(fragment.getActivity(), NoticesActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every back stack entry, so only the notices fragment
        // added next remains.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.container, NoticesFragment.newInstance(), NoticesFragment.LOGTAG)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // True is returned for every item, not just Up.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
