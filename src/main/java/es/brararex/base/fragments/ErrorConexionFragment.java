/*
 * Error screen that shows an image and a title, with a button that finishes the host activity.
 * newInstance stores both values as arguments, onCreate reads them back, and onCreateView binds
 * the views and applies the values. inflate builds one and swaps it into a container of a running
 * activity.
 */
package es.brararex.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;

public class ErrorConexionFragment extends BaseFragment
{
	public static final String LOGTAG = ErrorConexionFragment.class.getSimpleName();
	public static final String LOGGED_TAG = "LOGGED_TAG";

	private static final String ARG_IMAGE = "image";
	private static final String ARG_TITLE = "title";

	private Context mContext;

	private String mTitle;
	private int    mImageResource;

	@BindView(R.id.errorImage)
	ImageView mErrorImage;

	@BindView(R.id.titleViewText)
	TextView mErrorText;

	public ErrorConexionFragment()
	{
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_error_conexion, container, false);
		ButterKnife.bind(this, view);

		// Without arguments the resource stays 0, which leaves the image empty, and a null title
		// shows no text.
		mErrorImage.setImageResource(mImageResource);

		mErrorText.setText(mTitle);

		return view;
	}

	@SuppressWarnings("WeakerAccess")
	public static ErrorConexionFragment newInstance(int image, String title)
	{
		ErrorConexionFragment fragment = new ErrorConexionFragment();

		Bundle args = new Bundle();
		args.putInt(ARG_IMAGE, image);
		args.putString(ARG_TITLE, title);
		fragment.setArguments(args);

		return fragment;
	}

	public static void inflate(FragmentActivity parent, int containerId, int image, String title)
	{
		// No transaction is started for an activity that is already finishing.
		if (parent.isFinishing())
			return;

		ErrorConexionFragment fragment = newInstance(image, title);

		// Replaces whatever the container holds, using LOGTAG as the tag; commitAllowingStateLoss
		// lets this run after state is saved, but the change can then be lost on restore.
		parent.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, LOGTAG)
				.commitAllowingStateLoss();
	}

	@OnClick(R.id.finishButton)
	void onFinishButton()
	{
		// Closes the whole host activity, not just this fragment.
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (getArguments() != null)
		{
			mImageResource = getArguments().getInt(ARG_IMAGE);
			mTitle = getArguments().getString(ARG_TITLE);
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		mContext = context;
	}
}
