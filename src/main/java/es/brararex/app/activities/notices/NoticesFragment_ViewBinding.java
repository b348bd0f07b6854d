/*
 * Finds the RecyclerView with id noticesRecycler in the given root view and stores it in the
 * fragment's recyclerView field; unbind clears that field again and can succeed only once per
 * binding.
 */
package es.brararex.app.activities.notices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;

/**
 * Binds the notice list of NoticesFragment by id.
 */
public class NoticesFragment_ViewBinding implements Unbinder {
  private NoticesFragment target;

  @UiThread
  public NoticesFragment_ViewBinding(NoticesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.noticesRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
