/*
 * Shows the premium screen and runs the in-app purchase through the Checkout billing library.
 * onCreate starts an ActivityCheckout on the app's shared Billing, registers the purchase flow and
 * requests all purchases; onDestroy stops it. The button starts a purchase once billing is ready,
 * and results come back through onActivityResult. On success, PurchaseListener stores the premium
 * flag, clears cached POIs and switches the view to its member state. setPremium reads
 * AppPreferences, so a premium user sees that same state whenever the view is built.
 */
package es.brararex.app.activities.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.BrararexApp;
import es.brararex.base.fragments.BaseFragment;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class PremiumFragment extends BaseFragment {
	public static final String LOGGED_TAG = "LOGGED_TAG";
	public static final String LOGTAG = PremiumFragment.class.getSimpleName();
	private static final String PREMIUM = "android.test.purchased";

	@BindView(R.id.premiumImage) public ImageView mPremiumImage;

	@BindView(R.id.titleText)  public TextView titleText;
	@BindView(R.id.firstText)  public TextView firstText;
	@BindView(R.id.secondText)  public TextView secondText;

	@BindView(R.id.premiumButton) public Button premiumButton;

	private Context mContext;

	private ActivityCheckout mCheckout;

	private Inventory mInventory;

	public static PremiumFragment newInstance() {
		return new PremiumFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checkout is created before the views exist and lives until onDestroy. The purchase flow
		// is created here so that getPurchaseFlow in onClickPremium returns this listener.
		Billing billing = BrararexApp.get(getActivity()).getBilling();
		mCheckout = Checkout.forActivity(getActivity(), billing);
		mCheckout.start();
		mCheckout.createPurchaseFlow(new PurchaseListener());
		mInventory = mCheckout.makeInventory();
		mCheckout.loadInventory(Inventory.Request.create()
				.loadAllPurchases(), null);
	}

	@Override
	public void onDestroy() {
		mCheckout.stop();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding is what lets the purchase result reach PurchaseListener. The checkout handles
		// the result before the superclass sees it.
		mCheckout.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_premium, container, false);
		ButterKnife.bind(this, rootView);
		setPremium();
		return rootView;
	}

	void setPremium(){
		// Only the premium case changes the views; otherwise the layout's defaults stay. The
		// button becomes invisible rather than gone, so it still takes up its space.
		if (AppPreferences.isPremium()){
			mPremiumImage.setImageResource(R.drawable.ic_premium_miembro);
			titleText.setVisibility(View.GONE);
			firstText.setText(R.string.premium);
			secondText.setText(R.string.share_premium);
			premiumButton.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.premium_profile);

	}

	@OnClick(R.id.premiumButton) void onClickPremium(){
		mCheckout.whenReady(new Checkout.EmptyListener() {
			@Override
			public void onReady(BillingRequests requests) {
				// whenReady defers the request until the billing connection is ready. The string
				// is the product id sent to the store, and null means no developer payload.
				requests.purchase(ProductTypes.IN_APP, "premiumplayasibiza", null, mCheckout.getPurchaseFlow());
			}
		});
	}

	public void savePremium(boolean isPremium){
		AppPreferences.setPremium(isPremium);
		// After the flag is saved, cached POIs are cleared and a success message is shown on the
		// fragment's root view.
		AppPreferences.clearPois();
		showSnackbarInfo(getView(), getString(R.string.buy_message_succed));
	}
	
	private class PurchaseListener extends EmptyRequestListener<Purchase> {
		@Override
		public void onSuccess(Purchase purchase) {
			Log.d(LOGTAG, "------------------->Compra exitosa");
			savePremium(true);
			setPremium();
		}

		@Override
		public void onError(int response, Exception e) {
			Log.d(LOGTAG, "---------------->" + response);
			showSnackbarError(getView(), getString(R.string.buy_message_error));

		}
	}

}
