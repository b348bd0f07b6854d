/*
 * Lists notices in a single-column RecyclerView. onCreateView binds the view and builds the
 * adapter with a click handler that opens NoticesDetailActivity for the tapped item. It then
 * starts the asynchronous alerts request and adds an ad banner for non-premium users. When the
 * response arrives, its content is copied into a list and handed to the adapter. An empty or
 * missing body, or a failed call, inflates ErrorConexionFragment into R.id.container with the
 * unavailable-notices icon and the activity's current title.
 */
package es.brararex.app.activities.notices;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.brararex.app.R;
import es.brararex.app.activities.main.BannerPubliFragment;
import es.brararex.app.beans.pojos_adapters.adapters.NoticeAdapter;
import es.brararex.app.beans.pojos_adapters.pojos.notices.Content;
import es.brararex.app.beans.pojos_adapters.pojos.notices.NoticesResponse;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.activities.BaseActivity;
import es.brararex.base.api.services.BrararexApi;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.base.fragments.ErrorConexionFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticesFragment extends BaseFragment {

    // Constant values for Log.D
    public static final String LOGTAG = "NoticesFragment";
    public static final String LOGGED_TAG = "LOGGED_TAG";

    @BindView(R.id.noticesRecycler)
    RecyclerView recyclerView;

    /**
     * Rebuilt on each response; it holds the items last given to the adapter.
     */
    private ArrayList<Content> listContentArr;
    NoticeAdapter adapter;

    private Context mContext;

    public static NoticesFragment newInstance() {
        return new NoticesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notices, container, false);
        ButterKnife.bind(this, view);

        // A grid with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));

        // The adapter must exist before requestNotices runs, because the response callback calls
        // adapter.setListContent. The click lambda passes this fragment to start, which opens the
        // detail screen with the lateral animation type and the tapped item's four fields.
        adapter = new NoticeAdapter(mContext, content -> {
            Log.d(LOGTAG, "ITEM: " + content.getId());
            NoticesDetailActivity.start(this, BaseActivity.ANIM_LATERAL,
                    content.getImage(),
                    content.getTitle(),
                    content.getDescription(),
                    content.getLink());
        });

        populateRecyclerViewValues();

        setUpBanner();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored after returning from the detail screen.
        getActivity().setTitle(R.string.avisos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    //region Populate values
    //===============================================================================================================
    private void populateRecyclerViewValues() {
        /* Populate NoticeAdapter object with values */
        requestNotices();
    }
    //===============================================================================================================
    //endregion

    //region Get notices
    //===============================================================================================================
    /**
     * Request of all the Alerts
     */
    void requestNotices() {
        // The call is asynchronous and the callback uses recyclerView, adapter and getActivity();
        // the error screen is only shown while the fragment still has its activity.
        BrararexApi.getApiService(mContext).requestAlerts().enqueue(new Callback<NoticesResponse>() {
            @Override
            public void onResponse(Call<NoticesResponse> call, Response<NoticesResponse> response) {

                // A fresh list each time, so a repeated request replaces the items rather than
                // appending to them.
                listContentArr = new ArrayList<>();

                // With a null body the adapter is never attached, the list stays empty and the
                // error screen below is shown. For example, a body with three contents gives a
                // three-item list and no error screen. A body with zero contents still attaches
                // the adapter, but the error screen follows.
                if (response.body() != null) {
                    for (Content content : response.body().getContent()) {
                        listContentArr.add(content);
                    }
                    adapter.setListContent(listContentArr);
                    recyclerView.setAdapter(adapter);
                }

                /* No notices received */
                if (listContentArr.isEmpty() && getActivity() != null) {
                    Log.d(LOGTAG, "No News");
                    ErrorConexionFragment.inflate(getActivity(), R.id.container,
                            R.drawable.ic_avisos_no_disponible, getActivity().getTitle().toString());
                }
            }

            @Override
            public void onFailure(Call<NoticesResponse> call, Throwable t) {
                // Transport failures and bodies the converter cannot parse land here. They show
                // the same error screen as an empty list.
                Log.d(LOGTAG, "onFailure: " + t.getLocalizedMessage());
                if (getActivity() != null) {
                    ErrorConexionFragment.inflate(getActivity(), R.id.container,
                            R.drawable.ic_avisos_no_disponible, getActivity().getTitle().toString());
                }
            }
        });
    }
    //===============================================================================================================
    //endregion

    //region Banner
    //===============================================================================================================
    void setUpBanner() {
        // Premium users get no banner. The check runs each time the view is created.
        if (!AppPreferences.isPremium()) {
            FragmentManager fm = getChildFragmentManager();
            BannerPubliFragment bannerPubliFragment =
                    (BannerPubliFragment) fm.findFragmentById(R.id.containerPubli);
            // The child fragment manager keeps an existing banner across view recreation, so
            // adding one only when none is found keeps a single banner.
            if (bannerPubliFragment == null) {
                Log.d(LOGTAG, "setUpBanner: ");
                bannerPubliFragment = new BannerPubliFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.containerPubli, bannerPubliFragment, "bannerContainer");
                ft.commit();

                // Runs the add now instead of on a later main-thread pass, so the banner is in
                // place when onCreateView returns.
                fm.executePendingTransactions();
            }
        }
    }
    //===============================================================================================================
    //endregion

}
