/*
 * Assigns and clears the four view fields of WebViewFragment. The constructor looks up each view
 * by ID in the inflated layout and casts it to the field's type, and unbind sets them back to
 * null.
 */
package es.brararex.app.old.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;
import es.brararex.app.setup.views.AdvancedWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that ID exists; the quoted field name is used
    // in the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
    target.mBarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbarWebview, "field 'mBarNavigation'", Toolbar.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mBackButton'", ImageView.class);
    target.mForwardButton = Utils.findRequiredViewAsType(source, R.id.action_forward, "field 'mForwardButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBarNavigation = null;
    target.mBackButton = null;
    target.mForwardButton = null;
  }
}
