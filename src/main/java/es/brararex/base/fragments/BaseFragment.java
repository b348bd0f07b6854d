/*
 * Shared base for fragments. Static helpers add single values to a fragment's arguments, and
 * onAttach picks up the host activity as a FragmentNavigation when it implements that interface.
 * The rest drives progress indicators, snackbars and the action bar title. Two progress indicators
 * are kept separately: the activity's progress_spinner, optionally paired with a blocking overlay
 * dialog, and a KProgressHUD created on each show call. onDetach hides the spinner.
 */
package es.brararex.base.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;

import es.brararex.app.R;

@SuppressWarnings("unused")
public abstract class BaseFragment extends Fragment
{
    /**
     * Public and non-final; subclasses see the base class name here unless they assign their own.
     */
    public String LOGTAG = BaseFragment.class.getSimpleName();

	public interface FragmentNavigation
	{
		void pushFragment(Fragment fragment);
	}

	/**
	 * Stays null when the host activity does not implement FragmentNavigation.
	 */
	FragmentNavigation mFragmentNavigation;

    private KProgressHUD mProgressHUD;
    /**
     * Created on the first overlay request and then kept; from then on every spinner call also
     * shows or dismisses it.
     */
    private Dialog mOverlayDialog;

	protected Unbinder mUnbinder;

	/**
	 * Adds to any existing arguments instead of replacing them, so several add calls can be
	 * combined on one fragment; a repeated key overwrites the earlier value.
	 */
	protected static void addBoolean(Fragment fragment, String key, boolean value)
	{
		Bundle bundle = fragment.getArguments();
		if (bundle == null) bundle = new Bundle();
		bundle.putBoolean(key, value);
		fragment.setArguments(bundle);
	}

	/**
	 * Stores a plain string exactly as addString does.
	 */
	protected static void addBean(Fragment fragment, String key, String value)
	{
		Bundle bundle = fragment.getArguments();
		if (bundle == null) bundle = new Bundle();
		bundle.putString(key, value);
		fragment.setArguments(bundle);
	}

	protected static void addString(Fragment fragment, String key, String value)
	{
		Bundle bundle = fragment.getArguments();
		if (bundle == null) bundle = new Bundle();
		bundle.putString(key, value);
		fragment.setArguments(bundle);
	}

	protected static void addInt(Fragment fragment, String key, int value)
	{
		Bundle bundle = fragment.getArguments();
		if (bundle == null) bundle = new Bundle();
		bundle.putInt(key, value);
		fragment.setArguments(bundle);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		showProgressActionBar(false);
	}

	@Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    protected void showProgressActionBar(Boolean show)
    {
        showProgressActionBar(show, false);
    }

    /**
     * Does nothing unless the activity layout has progress_spinner. Example: (true, true) shows
     * the overlay and the spinner; a later (false) also dismisses the overlay, because the dialog
     * already exists.
     */
    protected void showProgressActionBar(Boolean show, Boolean overlay)
    {
        try {
            if (getActivity() != null) {
                ProgressBar progressBar = getActivity().findViewById(R.id.progress_spinner);
                if (progressBar != null) {
                    if (overlay) {
                        if (mOverlayDialog == null) {
                            mOverlayDialog =
                                    new Dialog(getActivity(), android.R.style.Theme_Panel);
                        }
                        // Non-cancelable, so Back cannot dismiss the overlay while the spinner
                        // runs.
                        mOverlayDialog.setCancelable(false);
                    }

                    if (mOverlayDialog != null) {
                        if (show) {
                            mOverlayDialog.show();
                        } else {
                            mOverlayDialog.dismiss();
                        }
                    }

                    if (show) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paired with finishingRequest: this one shows a HUD, and that one dismisses it.
     */
    protected void startingRequest(Context context)
    {
        showProgressHUD(context, true);
    }

    protected void finishingRequest(Context context)
    {
        showProgressHUD(context, false);
    }

    protected void showProgressHUD(Context context, Boolean show)
    {
        if (show) {

            // Each show call creates a new HUD; an earlier one still showing is dismissed first,
            // so only the HUD that the reference holds can be on screen.
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
            // Spinning, non-cancellable HUD that dims the screen behind it by half.
            mProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();

        } else {

            // The reference is kept after dismissal, so the next show dismisses it again before
            // replacing it.
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
        }
    }

	/**
	 * Uses the framework action bar; nothing happens when the activity has none.
	 */
	protected void setActionBarTitle(String title)
	{
		if (getActivity() != null && getActivity().getActionBar() != null)
			getActivity().getActionBar().setTitle(title);
	}

    /**
     * Needs an attached fragment for the colors and a non-null view; the text is white on
     * primary_light and wraps to five lines.
     */
    protected void showSnackbarInfo(View view, String message)
    {
        final Snackbar snackbar;

        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);

        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color
                .secondary_medium));

        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color
                .primary_light));

        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        snackbar.show();
    }

    /**
     * Same as showSnackbarInfo but on a red background.
     */
    protected void showSnackbarError(View view, String message)
    {
        final Snackbar snackbar;

        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    .setAction("Descartar", null);

        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color
                .secondary_medium));

        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                android.R.color.holo_red_light));

        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        snackbar.show();
    }
}
