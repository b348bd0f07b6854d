/*
 * Shows the info screen: version, build and environment labels, links to legal pages, a button
 * that starts the intro tutorial, and an ad banner for users who are not premium. Views are bound
 * in onCreateView before the labels are filled and the banner is added. The context kept in
 * onAttach is used for the tutorial, clipboard and toast calls. Ten quick taps on the version
 * label toggle a debug mode stored in AppPreferences. In debug mode the push token is added to the
 * environment label, and tapping the label copies it.
 */
package es.brararex.app.activities.otros;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.app.activities.main.BannerPubliFragment;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.activities.BaseActivity;
import es.brararex.intro.IntroActivity;
import es.brararex.widgets.BrararexIntents;

/**
 * Pantalla informativa sobre la app
 */
public class OtrosFragment extends Fragment {
	public static final String LOGGED_TAG = "LOGGED_TAG";
	public static final String LOGTAG = OtrosFragment.class.getSimpleName();

	@BindView(R.id.entorno) TextView mEntornoView;
	@BindView(R.id.version) TextView mVersionView;
	@BindView(R.id.build) TextView mBuildView;
	private Context mContext;
	/**
	 * count and startMillis hold the tap streak for multipleClicks; a startMillis of 0 means no
	 * streak has begun yet.
	 */
	private int count = 0;
	private long startMillis = 0;
	ClipboardManager myClipboard;
	ClipData myClip;

	public static OtrosFragment newInstance() {
		return new OtrosFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding must happen before updateCellVersion, because that method reads the bound
		// TextViews. The false flag leaves attaching the view to the container to the fragment
		// system.
		View rootView = inflater.inflate(R.layout.fragment_otros, container, false);
		ButterKnife.bind(this, rootView);
		updateCellVersion();
		setUpBanner();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.otros);

	}

	@OnClick({R.id.info_legal, R.id.info_privacy})
	public void onClickOpenUrl(View v) {
		switch (v.getId()) {
			case R.id.info_legal:
				Log.d(LOGTAG, "-----> info_legal");
				BrararexIntents.openUrl(getActivity(), "https://info.sandguide.example/privacy");
				break;
			case R.id.info_privacy:
				Log.d(LOGTAG, "-----> info_condiciones");
				BrararexIntents.openUrl(getActivity(), "https://info.sandguide.example/privacy");

				break;
			default:
				Log.wtf(LOGTAG, "Unexpected tab bar button click");
				break;
		}
	}

	@OnClick(R.id.showTutorial)
	public void onClickTutorial() {
		// 200 is the request code for the intro activity's result. mContext is set only in
		// onAttach, so this needs an attached fragment.
		IntroActivity.startForResult(this, IntroHelper.introJuego(mContext), BaseActivity.ANIM_LATERAL, 200);
	}

	private void updateCellVersion() {
		// The null check skips filling the labels when binding has not set the views.
		if (mVersionView != null) {
			String version = getString(R.string.version) + " 1.0.7";
			String entorno = getString(R.string.entorno) + " ";
			entorno += getString(R.string.produccion);
			// In debug mode the token is appended on a new line. A tap on the environment label
			// then copies the raw token, without its prefix, as plain text. The listener is set
			// only here, so a debug mode change shows up only after the view is rebuilt.
			if (AppPreferences.isDebugMode()) {
				entorno += "\nFCM: " + AppPreferences.getFCMToken();
				mEntornoView.setOnClickListener(view -> {
					myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					myClip = ClipData.newPlainText("text", AppPreferences.getFCMToken());
					myClipboard.setPrimaryClip(myClip);
				});
			}
			mVersionView.setText(version);
			mBuildView.setText("Build: 201902060");
			mEntornoView.setText(entorno);
		}
	}

	void setUpBanner() {
		if (!AppPreferences.isPremium()) {
			FragmentManager fm = getChildFragmentManager();
			// Looking up the container first stops a second banner being added when the view is
			// recreated and the child fragment still exists. executePendingTransactions runs the
			// add immediately instead of on a later pass.
			BannerPubliFragment fragment = (BannerPubliFragment) fm.findFragmentById(R.id.containerPubli);
			if (fragment == null) {
				Log.d(LOGTAG, "setUpBanner: ");
				fragment = new BannerPubliFragment();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				fragmentTransaction.add(R.id.containerPubli, fragment, "bannerContainer");
				fragmentTransaction.commit();
				fm.executePendingTransactions();
			}
		}
	}


	/**
	 * Diez pulsaciones seguidas (con menos de 3 segundos desde la primera) alternan el modo debug.
	 */
	@OnClick(R.id.version)
	public void multipleClicks(){
		long endMillis = System.currentTimeMillis();
		// A streak restarts on the very first tap, or when more than 3000 ms have passed since the
		// streak's first tap. For example, taps at 0 ms and 2500 ms give count 2, but a tap at
		// 3200 ms resets count to 1.
		if (startMillis == 0 || (endMillis - startMillis) > 3000) {
			startMillis = endMillis;
			count = 1;
		} else {
			count++;
		}

		// The toggle fires only when count is exactly 10. An eleventh tap in the same window gives
		// 11 and does nothing, so toggling again needs a new streak after the window ends.
		if (count == 10) {
			if (AppPreferences.isDebugMode()){
				AppPreferences.setDebugMode(false);
				Toast.makeText(mContext, String.format("DebugMode: %s", AppPreferences.isDebugMode()), Toast.LENGTH_LONG).show();
			} else {
				AppPreferences.setDebugMode(true);
				Toast.makeText(mContext, String.format("DebugMode: %s", AppPreferences.isDebugMode()), Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}
}
