/*
 * Connects a NoticeAdapter.MyViewHolder to its row view. The constructor finds the title, subtitle
 * and image views by id in the source view; each must exist and have the stated type. It stores
 * them in the holder's fields. unbind sets those fields and the target to null and may run only
 * once: a second call throws IllegalStateException.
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

public class NoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.MyViewHolder target;

  @UiThread
  public NoticeAdapter$MyViewHolder_ViewBinding(NoticeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.titleNotice = Utils.findRequiredViewAsType(source, R.id.titleNotice, "field 'titleNotice'", TextView.class);
    target.subtitleNotice = Utils.findRequiredViewAsType(source, R.id.subtitleNotice, "field 'subtitleNotice'", TextView.class);
    target.imageNotice = Utils.findRequiredViewAsType(source, R.id.imageNotice, "field 'imageNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNotice = null;
    target.subtitleNotice = null;
    target.imageNotice = null;
  }
}
