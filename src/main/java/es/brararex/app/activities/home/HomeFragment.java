/*
 * Shows the home menu as a recycler list of static entries and routes each tap, by entry id, to
 * the map, weather, notices, others or premium screen. The map entry first asks for coarse and
 * fine location through the permissions manager, which relies on onRequestPermissionsResult
 * passing results back to it. The last entry is swapped for a member or sign-up variant when the
 * view is created and again on each resume. On a first run an intro screen is started for result
 * with request code 200, and a successful return clears the first-run flag.
 */
package es.brararex.app.activities.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import es.brararex.app.R;
import es.brararex.app.activities.mapIbiza.MapIbizaActivity;
import es.brararex.app.activities.notices.NoticesActivity;
import es.brararex.app.activities.otros.IntroHelper;
import es.brararex.app.activities.otros.OtrosActivity;
import es.brararex.app.activities.premium.PremiumActivity;
import es.brararex.app.activities.weather.WeatherActivity;
import es.brararex.app.beans.pojos_adapters.adapters.HomeAdapter;
import es.brararex.app.beans.pojos_adapters.pojos.HomePojo;
import es.brararex.app.setup.AppPreferences;
import es.brararex.app.setup.test.LoadDataTest;
import es.brararex.base.activities.BaseActivity;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.intro.IntroActivity;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    public static final String LOGTAG = HomeFragment.class.getSimpleName();
    public static final String LOGGED_TAG = "LOGGED_TAG";
    @BindView(R.id.homeRecycler)
    RecyclerView recyclerView;
    HomeAdapter adapter;

    private ArrayList<HomePojo> listContentArr;
    /**
     * Set in onAttach and handed to the adapter and the intro helper, so onAttach must run before
     * onCreateView, as the fragment lifecycle ensures.
     */
    private Context mContext;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);

        recyclerView.setHasFixedSize(true);
        // Ids 1 to 5 each open one screen; any other id only logs.
        adapter = new HomeAdapter(mContext, homePojo -> {
            switch (homePojo.getIdHome()) {
                case 1:
                    Log.d(LOGTAG, "onItemClick: Mapa de Ibiza");
                    // Both callbacks hide the action-bar progress first; on denial a snackbar
                    // explains that location is needed and the map is not opened.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            showProgressActionBar(false);
                            MapIbizaActivity.start(HomeFragment.this, BaseActivity.ANIM_LATERAL);
                        }

                        @Override
                        public void onDenied(String permission) {
                            showProgressActionBar(false);
                            showSnackbarError(getView(), getString(R.string.location_needed));
                        }
                    });
                    break;
                case 2:
                    Log.d(LOGTAG, "onItemClick: Clima");
                    WeatherActivity.start(this, BaseActivity.ANIM_LATERAL);
                    break;
                case 3:
                    Log.d(LOGTAG, "onItemClick: Avisos");
                    NoticesActivity.start(this, BaseActivity.ANIM_LATERAL);
                    break;
                case 4:
                    Log.d(LOGTAG, "onItemClick: Otros");
                    OtrosActivity.start(this, BaseActivity.ANIM_LATERAL);
                    break;
                case 5:
                    Log.d(LOGTAG, "onItemClick: ¡Hazte Premium!");
                    PremiumActivity.start(this, BaseActivity.ANIM_LATERAL);
                    break;
                default:
                    Log.d(LOGTAG, "Element Unespected");
                    break;
            }
        });

        // Must follow the adapter's creation, because setPremium calls adapter.setListContent and
        // would throw NullPointerException on a null adapter.
        populateRecyclerViewValues();
        if (AppPreferences.isFirstTimeIntro()) goIntro();

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the premium state on every return to the fragment, so a change made in
        // another screen shows up here.
        setPremium(AppPreferences.isPremium());
    }

    private void populateRecyclerViewValues() {
        listContentArr = LoadDataTest.getHomeStaticItems();
        setPremium(AppPreferences.isPremium());
    }

    /**
     * Replaces the last entry: it removes index size-1 and appends a new id-5 item, so a list of
     * five stays at five with only the fifth swapped. The list must not be empty, or remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void setPremium(boolean isMember) {
        if (isMember) {
            listContentArr.remove(listContentArr.size() - 1);
            listContentArr.add(new HomePojo(5,
                    R.drawable.ic_inicio_premium_miembro,
                    R.string.premium,
                    "Yo soy el subtitulo número 5 más guay de todo Ibiza"));
        } else {
            listContentArr.remove(listContentArr.size() - 1);
            listContentArr.add(new HomePojo(5,
                    R.drawable.ic_inicio_premium,
                    R.string.hazte_premium,
                    "Yo soy el subtitulo número 5 más guay de todo Ibiza"));
        }
        adapter.setListContent(listContentArr);
        // Sets the adapter on the recycler again after every content change.
        recyclerView.setAdapter(adapter);
    }

    private void goIntro() {
        // Request code 200 must match the case handled in onActivityResult.
        IntroActivity.startForResult(HomeFragment.this,
                IntroHelper.introJuego(mContext),
                BaseActivity.ANIM_LATERAL,
                200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding the PermissionsResultAction callbacks never fire and the map
        // entry never opens.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOGTAG, "onActivityResult: Request:" + requestCode);
        // Only request 200 is handled; on RESULT_OK the first-run flag is cleared, otherwise it
        // stays set and the intro starts again at the next onCreateView.
        switch (requestCode) {
            case 200:
                Log.d(LOGTAG, "onActivityResult: Result:" + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(LOGTAG, "onActivityResult: Trace");
                    if (AppPreferences.isFirstTimeIntro()) AppPreferences.setFirstTimeIntro(false);
                }
        }
    }

    public interface OnFragmentInteractionListener {
    }

}
