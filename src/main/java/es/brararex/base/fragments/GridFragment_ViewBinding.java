/*
 * Connects a GridFragment to its inflated view tree. The constructor looks up the required views
 * by id, assigns them to the fragment's fields and routes clicks on both tab buttons to
 * onTabButtonClick; unbind undoes all of this once.
 */
package es.brararex.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

@SuppressWarnings("MissingPermission")
public class GridFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private GridFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View view2131230779;
    private View view2131230780;

    @UiThread
    public GridFragment_ViewBinding(final GridFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the
        // quoted field in the message.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.gridview_container, "field 'mContainer'", LinearLayout.class);
        target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", RelativeLayout.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_option1, "method 'onTabButtonClick'");
        view2131230779 = view;
        // A debouncing listener drops rapid repeat clicks, so a quick double tap resets paging and
        // clears the grid only once.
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
        // setUpHeader.
        target.tabBarButtons = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.button_option1, "field 'tabBarButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.button_option2, "field 'tabBarButtons'", RadioButton.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        GridFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mBannerContainer = null;
        target.mEmptyTextView = null;
        target.tabBarButtons = null;

        // The listeners capture the fragment, so clearing them stops the buttons from keeping a
        // reference to it.
        view2131230779.setOnClickListener(null);
        view2131230779 = null;
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
    }
}
