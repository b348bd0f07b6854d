/*
 * Connects MenuFragment to its inflated menu layout. The constructor finds each required view,
 * stores it in the fragment's field and, for the six menu entries, installs a click listener that
 * calls the matching fragment handler. unbind reverses this by clearing every field and listener,
 * and it may be called only once per binding.
 */
package es.brararex.app.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private MenuFragment target;

  /**
   * The clickable entries are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View homeView;

  private View mapaView;

  private View climaView;

  private View avisosView;

  private View otrosView;

  private View premiumView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_home, "field 'mNavHome' and method 'onClickHome'");
    target.mNavHome = view;
    homeView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap produces one menu choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_mapaIbiza, "field 'mNavMapa' and method 'onClickMapa'");
    target.mNavMapa = view;
    mapaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapa(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_clima, "field 'mNavClima' and method 'onClickClima'");
    target.mNavClima = view;
    climaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClima(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_avisos, "field 'mNavAvisos' and method 'onClickAvisos'");
    target.mNavAvisos = view;
    avisosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvisos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_otros, "field 'mNavOtros' and method 'onClickOtros'");
    target.mNavOtros = view;
    otrosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtros(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_premium, "field 'mNavPremium' and method 'onClickPremium'");
    target.mNavPremium = view;
    premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPremium(p0);
      }
    });
    // Background views carry only the selection highlight and get no listener.
    target.mNavBackHome = Utils.findRequiredView(source, R.id.nav_background_home, "field 'mNavBackHome'");
    target.mNavBackMapa = Utils.findRequiredView(source, R.id.nav_background_mapaIbiza, "field 'mNavBackMapa'");
    target.mNavBackClima = Utils.findRequiredView(source, R.id.nav_background_clima, "field 'mNavBackClima'");
    target.mNavBackAvisos = Utils.findRequiredView(source, R.id.nav_background_avisos, "field 'mNavBackAvisos'");
    target.mNavBackOtros = Utils.findRequiredView(source, R.id.nav_background_otros, "field 'mNavBackOtros'");
    target.mNavBackPremium = Utils.findRequiredView(source, R.id.nav_background_premium, "field 'mNavBackPremium'");
    // These two are checked against their view types so the premium row can be given an image and
    // text.
    target.mImagePremium = Utils.findRequiredViewAsType(source, R.id.imagePremium, "field 'mImagePremium'", ImageView.class);
    target.mTextPremium = Utils.findRequiredViewAsType(source, R.id.textPremium, "field 'mTextPremium'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's views are null, which selectItem and unselectItem tolerate.
    target.mNavHome = null;
    target.mNavMapa = null;
    target.mNavClima = null;
    target.mNavAvisos = null;
    target.mNavOtros = null;
    target.mNavPremium = null;
    target.mNavBackHome = null;
    target.mNavBackMapa = null;
    target.mNavBackClima = null;
    target.mNavBackAvisos = null;
    target.mNavBackOtros = null;
    target.mNavBackPremium = null;
    target.mImagePremium = null;
    target.mTextPremium = null;

    // Listeners are removed so the views no longer hold references back to the fragment through
    // the captured target.
    homeView.setOnClickListener(null);
    homeView = null;
    mapaView.setOnClickListener(null);
    mapaView = null;
    climaView.setOnClickListener(null);
    climaView = null;
    avisosView.setOnClickListener(null);
    avisosView = null;
    otrosView.setOnClickListener(null);
    otrosView = null;
    premiumView.setOnClickListener(null);
    premiumView = null;
  }
}
