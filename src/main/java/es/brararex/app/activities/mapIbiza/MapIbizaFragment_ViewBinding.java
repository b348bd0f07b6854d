/*
 * Connects MapIbizaFragment's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id in the given root view and casts it to the field's
 * type, and unbind releases the fragment and sets every bound field back to null.
 */
package es.brararex.app.activities.mapIbiza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class MapIbizaFragment_ViewBinding implements Unbinder {
  private MapIbizaFragment target;

  @UiThread
  public MapIbizaFragment_ViewBinding(MapIbizaFragment target, View source) {
    this.target = target;

    target.mlastUpdate = Utils.findRequiredViewAsType(source, R.id.lastUpdateText, "field 'mlastUpdate'", TextView.class);
    target.containerPubli = Utils.findRequiredView(source, R.id.containerPubli, "field 'containerPubli'");
    target.favorableView = Utils.findRequiredViewAsType(source, R.id.favorableState, "field 'favorableView'", LinearLayout.class);
    target.intermedioView = Utils.findRequiredViewAsType(source, R.id.intermedioState, "field 'intermedioView'", LinearLayout.class);
    target.desfavorableView = Utils.findRequiredViewAsType(source, R.id.desfavorableState, "field 'desfavorableView'", LinearLayout.class);
    target.favorableIcon = Utils.findRequiredViewAsType(source, R.id.favorableIcon, "field 'favorableIcon'", ImageView.class);
    target.intermedioIcon = Utils.findRequiredViewAsType(source, R.id.intermedioIcon, "field 'intermedioIcon'", ImageView.class);
    target.desfavorableIcon = Utils.findRequiredViewAsType(source, R.id.desfavorableIcon, "field 'desfavorableIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapIbizaFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlastUpdate = null;
    target.containerPubli = null;
    target.favorableView = null;
    target.intermedioView = null;
    target.desfavorableView = null;
    target.favorableIcon = null;
    target.intermedioIcon = null;
    target.desfavorableIcon = null;
  }
}
