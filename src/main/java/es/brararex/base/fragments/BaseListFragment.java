/*
 * List-fragment base that hides the activity's progress_spinner on detach and can set the
 * framework action bar title.
 */
package es.brararex.base.fragments;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ProgressBar;

import es.brararex.app.R;

public abstract class BaseListFragment extends ListFragment
{
	private static final String LOGTAG = BaseListFragment.class.getSimpleName();

	@Override
	public void onDetach()
	{
		super.onDetach();
		showProgressActionBar(false);
	}

    protected void showProgressActionBar(Boolean show)
    {
        if (getActivity() != null) {
            // The activity layout must contain progress_spinner; otherwise findViewById gives null
            // and the visibility call throws.
            ProgressBar progressBar = getActivity().findViewById(R.id.progress_spinner);
            if (show) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the activity has no framework action bar.
     */
    protected void setActionBarTitle (String title)
	{
		if (getActivity() != null && getActivity().getActionBar() != null)
			getActivity().getActionBar().setTitle(title);
	}
}
