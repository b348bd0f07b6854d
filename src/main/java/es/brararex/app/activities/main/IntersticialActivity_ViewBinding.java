/*
 * Binds the activity's timer TextView and advert ImageView; unbind sets both to null and throws if
 * it is called twice.
 */
package es.brararex.app.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class IntersticialActivity_ViewBinding implements Unbinder {
  private IntersticialActivity target;

  @UiThread
  public IntersticialActivity_ViewBinding(IntersticialActivity target) {
    // The window's decor view holds the whole layout, so both ids are searched across the entire
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntersticialActivity_ViewBinding(IntersticialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given type.
    target.timerCount = Utils.findRequiredViewAsType(source, R.id.timerCount, "field 'timerCount'", TextView.class);
    target.resourceBanner = Utils.findRequiredViewAsType(source, R.id.imgPubli, "field 'resourceBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntersticialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerCount = null;
    target.resourceBanner = null;
  }
}
