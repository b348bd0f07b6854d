/*
 * Binds PremiumFragment's image, three TextViews and button to its layout. Button clicks go to
 * onClickPremium through a debouncing listener. unbind clears those fields and the listener and
 * may be called only once.
 */
package es.brararex.app.activities.premium;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class PremiumFragment_ViewBinding implements Unbinder {
  private PremiumFragment target;

  private View premiumClickView;

  @UiThread
  public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
    this.target = target;

    target.mPremiumImage = Utils.findRequiredViewAsType(source, R.id.premiumImage, "field 'mPremiumImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.firstText = Utils.findRequiredViewAsType(source, R.id.firstText, "field 'firstText'", TextView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.secondText, "field 'secondText'", TextView.class);
    View view;
    // The button is both a field and the click target, so it is found once and then cast. A
    // missing or wrongly typed view throws with the given description.
    view = Utils.findRequiredView(source, R.id.premiumButton, "field 'premiumButton' and method 'onClickPremium'");
    target.premiumButton = Utils.castView(view, R.id.premiumButton, "field 'premiumButton'", Button.class);
    premiumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPremium();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPremiumImage = null;
    target.titleText = null;
    target.firstText = null;
    target.secondText = null;
    target.premiumButton = null;

    // Clearing the listener drops the click handler's reference to the fragment.
    premiumClickView.setOnClickListener(null);
    premiumClickView = null;
  }
}
