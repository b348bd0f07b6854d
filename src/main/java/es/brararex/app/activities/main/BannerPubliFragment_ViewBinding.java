/*
 * Binds the fragment's banner ImageView and forwards its debounced clicks to onClickBanner; unbind
 * clears both, and only the first call succeeds.
 */
package es.brararex.app.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class BannerPubliFragment_ViewBinding implements Unbinder {
  private BannerPubliFragment target;

  private View resourceBannerView;

  @UiThread
  public BannerPubliFragment_ViewBinding(final BannerPubliFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.resourceBanner; the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.resourceBanner, "field 'resourceBanner' and method 'onClickBanner'");
    target.resourceBanner = Utils.castView(view, R.id.resourceBanner, "field 'resourceBanner'", ImageView.class);
    // Kept so unbind can remove the click listener.
    resourceBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerPubliFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resourceBanner = null;

    resourceBannerView.setOnClickListener(null);
    resourceBannerView = null;
  }
}
