/*
 * Opens a screen whose container holds a MapIbizaFragment, started from either a fragment or an
 * activity through the two start methods. onCreate clears the fragment back stack before placing
 * the map fragment. Permission results reaching the activity are passed to the permissions
 * manager, so requests it started on the map's behalf can finish.
 */
package es.brararex.app.activities.mapIbiza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.anthonycr.grant.PermissionsManager;

import es.brararex.app.R;
import es.brararex.base.activities.BaseActivity;

/**
 * Hosts the beach map.
 */
public class MapIbizaActivity extends BaseActivity {

    public static final String LOGTAG = "MapIbizaActivity";

    /**
     * Both start methods put the same ANIM_KEY extra and differ only in what starts the activity;
     * here the fragment must be attached, since getActivity supplies the context.
     */
    public static void start(Fragment fragment, int animKey) {
        Intent intent = new Intent(fragment.getActivity(), MapIbizaActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity, int animKey) {
        Intent intent = new Intent(activity, MapIbizaActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The map fragment sets no title, and its error screen shows this one.
        setTitle(R.string.mapa_de_ibiza);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every back stack entry, so only the map fragment added
        // next remains in the container.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.container, MapIbizaFragment.newInstance(), MapIbizaFragment.LOGTAG)
                .commit();
    }

    /**
     * The map fragment asks for location through the permissions manager, which resolves its
     * pending action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handling runs first, then the manager learns the outcome for each
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up acts as Back; true is returned for every item.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
