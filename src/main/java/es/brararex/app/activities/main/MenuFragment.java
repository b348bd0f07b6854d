/*
 * Draws the drawer menu, reports each tapped entry to the host activity as one of the NAV_ codes,
 * and highlights the entry the activity marks as selected. The host must implement
 * OnClickOptionMenuListener, which onAttach checks. Clicks reach the handlers through the binding
 * class, and setNavSelected swaps background colours between the old and new entry. The premium
 * row shows an icon and text chosen from the stored premium flag, refreshed when the view is built
 * and whenever the activity calls setPremium.
 */
package es.brararex.app.activities.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.fragments.BaseSpiceFragment;
import es.brararex.base.sharedpreferences.ObscuredSharedPreferences;

public class MenuFragment extends BaseSpiceFragment {
	public static final String LOGTAG = "MenuFragment";
	public static final String LOGGED_TAG = "LOGGED_TAG";

	/**
	 * Codes passed to OnClickOptionMenuListener; they must stay distinct because both
	 * refreshColors and the activity switch on them.
	 */
	public static final int NAV_HOME = 10;
	public static final int NAV_MAPA = 20;
	public static final int NAV_CLIMA = 25;
	public static final int NAV_AVISOS = 30;
	public static final int NAV_OTROS = 35;
	public static final int NAV_PERFIL = 15;
	public static final int NAV_PREMIUM = 40;

	/**
	 * Starts at 0, which matches no code, so the first selection only highlights its entry and
	 * unhighlights nothing.
	 */
	public int navSelected;
	@BindView(R.id.nav_home)
	View mNavHome;
	@BindView(R.id.nav_mapaIbiza)
	View mNavMapa;
	@BindView(R.id.nav_clima)
	View mNavClima;
	@BindView(R.id.nav_avisos)
	View mNavAvisos;
	@BindView(R.id.nav_otros)
	View mNavOtros;
	@BindView(R.id.nav_premium)
	View mNavPremium;

	@BindView(R.id.nav_background_home)
	View mNavBackHome;
	@BindView(R.id.nav_background_mapaIbiza)
	View mNavBackMapa;
	@BindView(R.id.nav_background_clima)
	View mNavBackClima;
	@BindView(R.id.nav_background_avisos)
	View mNavBackAvisos;
	@BindView(R.id.nav_background_otros)
	View mNavBackOtros;
	@BindView(R.id.nav_background_premium)
	View mNavBackPremium;
	@BindView(R.id.imagePremium)
	ImageView mImagePremium;
	@BindView(R.id.textPremium)
	TextView mTextPremium;

	/**
	 * The activity that this fragment is attached to.
	 */
	private OnClickOptionMenuListener mCallbacks;

	/**
	 * Stores the logged flag in the fragment arguments under LOGGED_TAG.
	 */
	public static MenuFragment newInstance(final boolean logged) {
		MenuFragment fragment = new MenuFragment();
		BaseSpiceFragment.addBoolean(fragment, LOGGED_TAG, logged);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.menu_drawer, container, false);
		ButterKnife.bind(this, rootView);
		// Runs after binding because it writes to the bound image and text views.
		setPremium();
		return rootView;
	}

	/**
	 * Picks the member icon and label when AppPreferences reports premium, otherwise the
	 * call-to-action icon and text; it must run while the views are bound.
	 */
	void setPremium() {

		new ObscuredSharedPreferences(getActivity(),
				getActivity().getSharedPreferences("", Context.MODE_PRIVATE));
		if(AppPreferences.isPremium()){
			mImagePremium.setImageResource(R.drawable.ic_menu_premium_miembro);
			mTextPremium.setText("Premium");
		}else{
			mImagePremium.setImageResource(R.drawable.ic_menu_premium);
			mTextPremium.setText("¡Hazte Premium!");
		}
	}

	/**
	 * Each handler only forwards its code; the activity decides what to show.
	 */
	@OnClick(R.id.nav_home)
	public void onClickHome(View v) {
		mCallbacks.onClickOptionMenu(NAV_HOME);
	}

	@OnClick(R.id.nav_mapaIbiza)
	public void onClickMapa(View v) {
		mCallbacks.onClickOptionMenu(NAV_MAPA);
	}

	@OnClick(R.id.nav_clima)
	public void onClickClima(View v) {
		mCallbacks.onClickOptionMenu(NAV_CLIMA);
	}

	@OnClick(R.id.nav_avisos)
	public void onClickAvisos(View v) {
		mCallbacks.onClickOptionMenu(NAV_AVISOS);
	}

	@OnClick(R.id.nav_otros)
	public void onClickOtros(View v) {
		mCallbacks.onClickOptionMenu(NAV_OTROS);
	}

	@OnClick(R.id.nav_premium)
	public void onClickPremium(View v) {
		mCallbacks.onClickOptionMenu(NAV_PREMIUM);
	}

	/**
	 * Fails on attach if the host cannot receive menu choices, instead of failing on the first
	 * tap.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			mCallbacks = (OnClickOptionMenuListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement OnClickOptionMenuListener.");
		}
	}

	public interface OnClickOptionMenuListener {
		void onClickOptionMenu(int option_id);
	}

	/**
	 * Repaints only on a change. For example, going from NAV_HOME (10) to NAV_AVISOS (30) turns
	 * home's background transparent and highlights avisos, while selecting 30 again does nothing.
	 */
	public void setNavSelected(int navSelected) {
		int prevNavSelected = this.navSelected;
		this.navSelected = navSelected;
		if (prevNavSelected != this.navSelected) {
			refreshColors(prevNavSelected, this.navSelected);
		}
	}

	/**
	 * Codes with no matching case, such as 0 or NAV_PERFIL, fall through both switches without
	 * changing any colour.
	 */
	private void refreshColors(int prevNavSelected, int newNavSelected) {
		Log.d("MenuFragment", "check menu");
		switch (prevNavSelected) {
			case NAV_HOME:
				unselectItem(mNavBackHome);
				break;
			case NAV_MAPA:
				unselectItem(mNavBackMapa);
				break;
			case NAV_CLIMA:
				unselectItem(mNavBackClima);
				break;
			case NAV_AVISOS:
				unselectItem(mNavBackAvisos);
				break;
			case NAV_OTROS:
				unselectItem(mNavBackOtros);
				break;
			case NAV_PREMIUM:
				unselectItem(mNavBackPremium);
				break;
		}
		switch (newNavSelected) {
			case NAV_HOME:
				selectItem(mNavBackHome);
				break;
			case NAV_MAPA:
				selectItem(mNavBackMapa);
				break;
			case NAV_CLIMA:
				selectItem(mNavBackClima);
				break;
			case NAV_AVISOS:
				selectItem(mNavBackAvisos);
				break;
			case NAV_OTROS:
				selectItem(mNavBackOtros);
				break;
			case NAV_PREMIUM:
				selectItem(mNavBackPremium);
				break;
		}
	}

	/**
	 * Does nothing when detached, since the colour lookup needs a context, or when the view is
	 * null, as it is after unbinding.
	 */
	private void unselectItem(View v) {
		if(getActivity() != null) {
			if (v != null) {
				v.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
			}
		}
	}

	/**
	 * Same guards as unselectItem; the highlight colour is R.color.primary_light.
	 */
	private void selectItem(View v) {
		if(getActivity() != null) {
			if (v != null) {
				v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_light));
			}
		}
	}
}
