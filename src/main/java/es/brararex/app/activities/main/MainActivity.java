/*
 * Hosts the app's navigation drawer and swaps the main content between fragments, or launches
 * other screens, as the drawer menu reports a choice. onCreate wires the toolbar and drawer, looks
 * up the header and menu fragments declared in the layout, shows the home section, then checks
 * purchases and registers the device for push notifications. Purchase state flows from the billing
 * inventory through InventoryCallback into AppPreferences, and the menu and home fragments then
 * refresh their premium display from it. Back presses close the drawer first and otherwise ask for
 * confirmation before leaving.
 */
package es.brararex.app.activities.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import es.brararex.app.R;
import es.brararex.app.activities.home.HomeFragment;
import es.brararex.app.activities.mapIbiza.MapIbizaActivity;
import es.brararex.app.activities.notices.NoticesFragment;
import es.brararex.app.activities.otros.OtrosFragment;
import es.brararex.app.activities.premium.PremiumFragment;
import es.brararex.app.activities.weather.WeatherActivity;
import es.brararex.app.beans.pojos_adapters.notifications.BindDeviceTopicResponse;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.BrararexApp;
import es.brararex.base.activities.BaseSpiceActivity;
import es.brararex.base.api.services.BrararexApi;
import es.brararex.base.builders.DialogBuilder;

import java.util.Objects;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseSpiceActivity implements MenuFragment.OnClickOptionMenuListener, DrawerLayout.DrawerListener {
	public static final String LOGTAG = "MainActivity";
	/**
	 * Product id looked up among the loaded in-app purchases; owning it marks the user as premium.
	 */
	private static final String PREMIUM = "premiumplayasibiza";
	/**
	 * Created once per activity and restarted by every checkPurchases call.
	 */
	private ActivityCheckout mCheckout;
	private boolean mIsLogged;
	public String title;
	public MenuFragment mMenuFragment;
	public HomeFragment mHomeFragment;
	private HeaderFragment mHeaderFragment;
	private static final String TAG = "MainActivity";
	/**
	 * Set only when the premium section is shown, so onActivityResult has a fragment to forward
	 * results to.
	 */
	private PremiumFragment mPremiumFragment;
	private NavigationView mNavigationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The activity itself listens to the drawer so that opening it refreshes the premium label
		// in the menu.
		drawer.addDrawerListener(this);
		toggle.syncState();
		mNavigationView = (NavigationView) findViewById(R.id.nav_view);

		// Both fragments come from the layout, so they exist before onClickOptionMenu runs below,
		// and that method needs mMenuFragment.
		mHeaderFragment = (HeaderFragment) getSupportFragmentManager().findFragmentById(R.id.header_drawer);
		mMenuFragment = (MenuFragment)getSupportFragmentManager().findFragmentById(R.id.menu_drawer);
		// This lookup runs before the home fragment is committed, so on a fresh start it usually
		// yields null; InventoryCallback looks it up again.
		mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.LOGTAG);
		// Shows home and highlights its menu entry on every creation.
		onClickOptionMenu(MenuFragment.NAV_HOME);
		// Runs after mMenuFragment is set because the inventory callback updates that fragment.
		checkPurchases();
		authDeviceTopicRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkPurchases();
	}

	/**
	 * Reuses one checkout and asks it for every purchase. The result arrives later in
	 * InventoryCallback, which updates the stored premium flag and the UI.
	 */
	private void checkPurchases() {
		final Billing billing = BrararexApp.get(this).getBilling();
		if(mCheckout == null){
			mCheckout = Checkout.forActivity(this, billing);
		}

		// Stopping first means a repeat call from onResume restarts the session an earlier call
		// already started.
		mCheckout.stop();
		mCheckout.start();
		mCheckout.loadInventory(Inventory.Request.create()
						.loadAllPurchases(),
				new InventoryCallback());
	}

	/**
	 * An open drawer is closed first; only with the drawer closed does back trigger the exit
	 * confirmation.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			confirmExit();
		}
	}

	/**
	 * Exits only if the user confirms; cancelling the dialog leaves the activity open.
	 */
	private void confirmExit() {
		DialogBuilder.showConfirm(this, getString(R.string.exit_confirm_title), getString(R.string.exit_confirm),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						superBackPressed();
					}
				});
	}

	/**
	 * Lets the dialog's listener reach the inherited back behaviour; calling onBackPressed there
	 * would hit this class's override and show the dialog again.
	 */
	private void superBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards results only once a premium fragment has been shown; otherwise they go no
		// further than the superclass.
		if(mPremiumFragment != null){
			mPremiumFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Called both by the menu fragment and by onCreate. The title defaults to the home string, so
	 * choices that open a separate activity leave the toolbar reading home. For example, NAV_CLIMA
	 * starts WeatherActivity, then sets the home title and closes the drawer. Fragment choices
	 * first pop the whole back stack, so no earlier section stays stacked beneath the new one.
	 */
	@Override
	public void onClickOptionMenu(int option_id) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		title = getString(R.string.home);
		// Highlights the entry before acting, including for map and weather, which open other
		// activities.
		mMenuFragment.setNavSelected(option_id);
		switch (option_id){
			case MenuFragment.NAV_HOME:
				Log.d(TAG, "onClickOptionMenu: HOME!!");
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager.beginTransaction().replace(R.id.container, HomeFragment.newInstance(), HomeFragment.LOGTAG).commit();
				break;
			case MenuFragment.NAV_MAPA:
				Log.d(TAG, "onClickOptionMenu: MAPA!!");
				// The map opens only once fine location is granted; the grant may arrive later
				// through onRequestPermissionsResult.
				PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						new PermissionsResultAction() {
							@Override
							public void onGranted() {
								Log.d(TAG, "onGranted: MAPA!!");
								MapIbizaActivity.start(MainActivity.this, ANIM_LATERAL);
							}

							@Override
							public void onDenied(String permission) {
								showSnackbarError(getWindow().getDecorView(),
										getString(R.string.location_needed));
							}
						});
				break;
			case MenuFragment.NAV_CLIMA:
				Log.d(TAG, "onClickOptionMenu: CLIMA!!");
				WeatherActivity.start(this, ANIM_LATERAL);
				break;
			case MenuFragment.NAV_AVISOS:
				Log.d(TAG, "onClickOptionMenu: AVISOS!!");
				title = getString(R.string.avisos);
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager.beginTransaction().replace(R.id.container, NoticesFragment.newInstance(), NoticesFragment.LOGTAG).commit();
				break;
			case MenuFragment.NAV_OTROS:
				Log.d(TAG, "onClickOptionMenu: OTROS!!");
				title = getString(R.string.otros);
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager.beginTransaction().replace(R.id.container, OtrosFragment.newInstance(), OtrosFragment.LOGTAG).commit();
				break;
			case MenuFragment.NAV_PREMIUM:
				Log.d(TAG, "onClickOptionMenu: PREMIUM!!");
				title = getString(R.string.hazte_premium);
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// Kept so activity results can be passed on to this fragment.
				mPremiumFragment = PremiumFragment.newInstance();
				fragmentManager.beginTransaction().replace(R.id.container, mPremiumFragment, PremiumFragment.LOGTAG).commit();
				break;
		}
		setTitle(title);

		// Closes the drawer for every choice, including when onCreate calls this with the drawer
		// already closed.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Hands results to the permissions library so it can run the pending action registered for
		// the map.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	// FCM
	public void authDeviceTopicRequest(){

		// Without a stored token there is nothing to bind, so no request is sent.
		if(AppPreferences.getFCMToken().isEmpty()){
			Log.d(LOGTAG, "authDeviceTopicRequest: No Token! =(");
		}else{

			Log.d(LOGTAG, "authDeviceTopicRequest: Si Token! =)");
			// Subscribes this device's token to the "general" topic; the call runs asynchronously
			// and only logs its outcome.
			Call<BindDeviceTopicResponse> call = BrararexApi.getApiService(this).requestBindDeviceTopic("general", AppPreferences.getFCMToken());
			call.enqueue(new Callback<BindDeviceTopicResponse>() {
				@Override
				public void onResponse(@NonNull Call<BindDeviceTopicResponse> call, @NonNull Response<BindDeviceTopicResponse> response) {
					// A null body is skipped silently. The data field is compared as a string, and
					// Objects.equals tolerates a null value there.
					if(response.body() != null){
						if(Objects.equals(response.body().getData(), "200")){
							Log.d(LOGTAG, "onResponse DeviceTopic");
						}else{
							Log.d(LOGTAG, "Code: "+response.body().getData());
						}
					}
				}

				@Override
				public void onFailure(@NonNull Call<BindDeviceTopicResponse> call, @NonNull Throwable t) {
					// Network failures are only logged; nothing retries the binding until the next
					// onCreate.
					Log.d(LOGTAG, "onFailure DeviceTopic");
				}
			});
		}
	}

	@Override
	public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(@NonNull View drawerView) {
		// Re-reads the stored premium flag each time the drawer opens, picking up any change since
		// the menu was built.
		mMenuFragment.setPremium();
	}

	@Override
	public void onDrawerClosed(@NonNull View drawerView) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	/**
	 * Receives the inventory loaded by checkPurchases and turns it into the stored premium flag.
	 * Each branch saves the flag, refreshes the menu and looks the home fragment up by tag again,
	 * because the reference taken in onCreate may predate the fragment's commit. If home is not
	 * the current section, the lookup yields null and the home update is skipped.
	 */
	private class InventoryCallback implements Inventory.Callback {
		@Override
		public void onLoaded(@Nonnull Inventory.Products products) {
			final Inventory.Product product = products.get(ProductTypes.IN_APP);
			// When in-app products are not supported, the user is treated as not premium.
			if (!product.supported) {
				AppPreferences.setPremium(false);
				mMenuFragment.setPremium();
				mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.LOGTAG);
				Log.d(LOGTAG, "-----------> onLoaded: mHomeFragment --> "+mHomeFragment);
				if(mHomeFragment != null){
					mHomeFragment.setPremium(false);
				}
				return;
			} else if (product.isPurchased(PREMIUM)) {
				Log.d(LOGTAG, "------------------->PREMIUM, YA COMPRADO!!");
				AppPreferences.setPremium(true);
				mMenuFragment.setPremium();
				mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.LOGTAG);
				Log.d(LOGTAG, "-----------> onLoaded: mHomeFragment --> "+mHomeFragment);
				if(mHomeFragment != null){
					mHomeFragment.setPremium(true);
				}
				return;
			} else {
				Log.d(LOGTAG, "------------------->NO PREMIUM, Mostrar banner");
				AppPreferences.setPremium(false);
				mMenuFragment.setPremium();
				mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.LOGTAG);
				Log.d(LOGTAG, "-----------> onLoaded: mHomeFragment --> "+mHomeFragment);
				if(mHomeFragment != null){
					mHomeFragment.setPremium(false);
				}
				return;
			}
		}
	}
}
