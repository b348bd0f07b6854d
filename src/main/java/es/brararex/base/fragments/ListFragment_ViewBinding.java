/*
 * Connects ListFragment to its inflated layout: it fills mEmptyTextView, sets debounced click
 * listeners on both option buttons that cast the clicked view to RadioButton and call
 * onTabButtonClick, and collects the two buttons into tabBarButtons; unbind undoes all of this.
 */
package es.brararex.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  /**
   * Both button views are kept only so unbind can remove their click listeners.
   */
  private View view2131230779;

  private View view2131230780;

  @UiThread
  public ListFragment_ViewBinding(final ListFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing, so both container layouts
    // must contain the empty text view and both option buttons.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_option1, "method 'onTabButtonClick'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(Utils.castParam(p0, "doClick", 0, "onTabButtonClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_option2, "method 'onTabButtonClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(Utils.castParam(p0, "doClick", 0, "onTabButtonClick", 0, RadioButton.class));
      }
    });
    // The list order sets the index each button uses in setUpHeader to pick its label.
    target.tabBarButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.button_option1, "field 'tabBarButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.button_option2, "field 'tabBarButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTextView = null;
    target.tabBarButtons = null;

    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
