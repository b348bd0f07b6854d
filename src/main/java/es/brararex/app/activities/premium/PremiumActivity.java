/*
 * Opens from a fragment through start, clears the fragment back stack and shows a PremiumFragment
 * in the container. The activity keeps that fragment in a field so that results of activities it
 * receives are passed on to it by onActivityResult.
 */
package es.brararex.app.activities.premium;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import es.brararex.app.R;
import es.brararex.base.activities.BaseActivity;

/**
 * Shows the premium purchase screen on its own and hands it the billing results.
 */
public class PremiumActivity extends BaseActivity {

    public static final String LOGTAG = "PremiumActivity";

    private PremiumFragment mPremiumFragment;

    public static void start(Fragment fragment, int animKey) {
        Intent intent = new Intent(fragment.getActivity(), PremiumActivity.class);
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
        // A null name with INCLUSIVE pops every back stack entry before the new fragment goes in.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Kept so onActivityResult can forward billing results to it.
        mPremiumFragment = PremiumFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.container, mPremiumFragment, PremiumFragment.LOGTAG)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPremiumFragment is assigned in onCreate, which runs before any result is delivered to
        // this activity.
        mPremiumFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up acts as Back; true is returned for every item.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
