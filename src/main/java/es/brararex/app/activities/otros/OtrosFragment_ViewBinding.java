/*
 * Wires OtrosFragment to its layout. The constructor finds each required view in the root view,
 * stores the three TextViews in the fragment's fields, and sets click listeners that call the
 * fragment's handlers. unbind reverses this and works only once per instance. The listeners are
 * DebouncingOnClickListeners, so back-to-back clicks can be dropped and are then not counted by
 * multipleClicks.
 */
package es.brararex.app.activities.otros;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class OtrosFragment_ViewBinding implements Unbinder {
  private OtrosFragment target;

  private View versionClickView;

  private View infoLegalView;

  private View infoPrivacyView;

  private View showTutorialView;

  @UiThread
  public OtrosFragment_ViewBinding(final OtrosFragment target, View source) {
    this.target = target;

    target.mEntornoView = Utils.findRequiredViewAsType(source, R.id.entorno, "field 'mEntornoView'", TextView.class);
    View view;
    // The version view is both a field and the tap target for multipleClicks, so it is found once
    // and then cast. The description strings go into the exception thrown when a view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.version, "field 'mVersionView' and method 'multipleClicks'");
    target.mVersionView = Utils.castView(view, R.id.version, "field 'mVersionView'", TextView.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multipleClicks();
      }
    });
    target.mBuildView = Utils.findRequiredViewAsType(source, R.id.build, "field 'mBuildView'", TextView.class);
    // Both link views share onClickOpenUrl and pass in the clicked view, which the handler tells
    // apart by id.
    view = Utils.findRequiredView(source, R.id.info_legal, "method 'onClickOpenUrl'");
    infoLegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenUrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_privacy, "method 'onClickOpenUrl'");
    infoPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenUrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showTutorial, "method 'onClickTutorial'");
    showTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtrosFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEntornoView = null;
    target.mVersionView = null;
    target.mBuildView = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    infoLegalView.setOnClickListener(null);
    infoLegalView = null;
    infoPrivacyView.setOnClickListener(null);
    infoPrivacyView = null;
    showTutorialView.setOnClickListener(null);
    showTutorialView = null;
  }
}
