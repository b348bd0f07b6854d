/*
 * Plain support-fragment base with the same spinner and action bar title helpers as
 * BaseListFragment; it hides the spinner on detach.
 */
package es.brararex.base.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import es.brararex.app.R;

public abstract class BaseSupportFragment extends Fragment
{
	private static final String LOGTAG = BaseSupportFragment.class.getSimpleName();

	@Override
	public void onDetach()
	{
		super.onDetach();
		showProgressActionBar(false);
	}

	protected void showProgressActionBar(Boolean show)
	{
		if (getActivity() != null)
		{
			// The layout must contain progress_spinner whenever an activity is attached, or the
			// visibility call below throws.
			ProgressBar progressSpinner = getActivity()
          .findViewById(R.id.progress_spinner);

			if(show)
				progressSpinner.setVisibility(View.VISIBLE); //To Show ProgressBar
			else
				progressSpinner.setVisibility(View.GONE); //To Hide ProgressBar
		}
	}

	protected void setActionBarTitle(String title)
	{
		if (getActivity() != null && getActivity().getActionBar() != null)
			getActivity().getActionBar().setTitle(title);
	}
}
