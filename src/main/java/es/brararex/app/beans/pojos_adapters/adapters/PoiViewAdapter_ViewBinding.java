/*
 * Connects a PoiViewAdapter to an inflated info-window view. The constructor finds the image,
 * title and description views by id; each must exist and have the stated type. It stores them in
 * the adapter's fields. unbind sets those fields and its own target to null and may run only once:
 * a second call throws IllegalStateException.
 */
package es.brararex.app.beans.pojos_adapters.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class PoiViewAdapter_ViewBinding implements Unbinder {
  private PoiViewAdapter target;

  @UiThread
  public PoiViewAdapter_ViewBinding(PoiViewAdapter target, View source) {
    this.target = target;

    target.imagePoi = Utils.findRequiredViewAsType(source, R.id.imagePoi, "field 'imagePoi'", ImageView.class);
    target.titlePoi = Utils.findRequiredViewAsType(source, R.id.titlePoi, "field 'titlePoi'", TextView.class);
    target.descriptionPoi = Utils.findRequiredViewAsType(source, R.id.descriptionPoi, "field 'descriptionPoi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiViewAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePoi = null;
    target.titlePoi = null;
    target.descriptionPoi = null;
  }
}
