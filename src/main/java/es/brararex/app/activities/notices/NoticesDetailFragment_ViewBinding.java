/*
 * Connects NoticesDetailFragment's annotated fields to views in a given layout and wires the
 * showNew button to onClickShowNewButton. ButterKnife.bind in the fragment leads to this
 * constructor, and unbind reverses every assignment. It keeps the target and the button view so
 * that unbind can clear them.
 */
package es.brararex.app.activities.notices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class NoticesDetailFragment_ViewBinding implements Unbinder {
    private NoticesDetailFragment target;

    private View showNewView;

    @UiThread
    public NoticesDetailFragment_ViewBinding(final NoticesDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field in the message. A layout mismatch therefore fails at bind time rather than later.
        target.mImageNotice = Utils.findRequiredViewAsType(source, R.id.imageNotice, "field 'mImageNotice'", ImageView.class);
        target.mTitleNotice = Utils.findRequiredViewAsType(source, R.id.titleNotice, "field 'mTitleNotice'", TextView.class);
        target.mDescriptionNotice = Utils.findRequiredViewAsType(source, R.id.descriptionNotice, "field 'mDescriptionNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.showNew, "field 'mButtonLink' and method 'onClickShowNewButton'");
        target.mButtonLink = Utils.castView(view, R.id.showNew, "field 'mButtonLink'", Button.class);
        showNewView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
        // double tap triggers onClickShowNewButton only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShowNewButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticesDetailFragment target = this.target;
        // A second unbind throws, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageNotice = null;
        target.mTitleNotice = null;
        target.mDescriptionNotice = null;
        target.mButtonLink = null;

        showNewView.setOnClickListener(null);
        showNewView = null;
    }
}
