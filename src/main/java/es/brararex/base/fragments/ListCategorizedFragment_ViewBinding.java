/*
 * Connects a ListCategorizedFragment to its inflated view tree. The constructor looks up the empty
 * view, the header views and both tab buttons by id, assigns them to the fragment's fields and
 * routes tab clicks to onTabButtonClick. unbind clears those fields and listeners, and it can
 * succeed only once.
 */
package es.brararex.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

@SuppressWarnings("MissingPermission")
public class ListCategorizedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ListCategorizedFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View view2131230779;
  private View view2131230780;

  @UiThread
  public ListCategorizedFragment_ViewBinding(final ListCategorizedFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so the layout may use any view type for android.R.id.empty; the other
    // lookups also check the type.
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    target.mHeaderButton = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderButton'", LinearLayout.class);
    target.mHeaderLayoutTitle = Utils.findRequiredViewAsType(source, R.id.header_layout_title, "field 'mHeaderLayoutTitle'", TextView.class);
    target.mHeaderLayoutSubtitle = Utils.findRequiredViewAsType(source, R.id.header_layout_subtitle, "field 'mHeaderLayoutSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_option1, "method 'onTabButtonClick'");
    view2131230779 = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap resets paging only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabButtonClick(Utils.castParam(clickedView, "doClick", 0, "onTabButtonClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_option2, "method 'onTabButtonClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabButtonClick(Utils.castParam(clickedView, "doClick", 0, "onTabButtonClick", 0, RadioButton.class));
      }
    });
    // The list order sets the label order: button_option1 receives mButtonStringList[0] in
    // setUpTabs.
    target.tabBarButtons = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.button_option1, "field 'tabBarButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.button_option2, "field 'tabBarButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCategorizedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mEmptyTextView = null;
    target.mHeaderButton = null;
    target.mHeaderLayoutTitle = null;
    target.mHeaderLayoutSubtitle = null;
    target.tabBarButtons = null;

    // The listeners capture the fragment, so clearing them stops the buttons from keeping a
    // reference to it after unbind.
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
