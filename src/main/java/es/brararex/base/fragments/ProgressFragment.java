/*
 * Loading placeholder: inflate swaps a new instance into the given container of a running activity
 * under the LOGTAG tag, and the fragment itself only shows the progress layout. It also keeps the
 * context it was attached to and asks for an options menu.
 */
package es.brararex.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import es.brararex.app.R;

public class ProgressFragment extends BaseFragment {
    public static final String LOGTAG = ProgressFragment.class.getSimpleName();

    public static final String LOGGED_TAG = "LOGGED_TAG";

    private Context mContext ;

    // ------------------------------------------------------------------------
    // LifeCycle
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    public static void inflate(FragmentActivity activity, int containerId) {
        // Nothing happens for a finishing activity; commitAllowingStateLoss lets the replace run
        // even after the activity saved its state, at the cost that it may not be restored.
        if (!activity.isFinishing()) {
            ProgressFragment fragment = newInstance();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(containerId, fragment, LOGTAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from attach onward and is not cleared in this class.
        mContext = context;
    }
}
