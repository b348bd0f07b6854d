package es.brararex.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.software.shell.fab.ActionButton;

/**
 *   The enclosing class provides common mechanisms to deal with
 *   some of the most frequent FABs operations.
 */
public abstract class BrararexFAB {    

    /* Build a FAB button to be placed in the bottom right corner
     * The application must place the resource.
     */
    public static ActionButton buildFAB(Activity hostActivity, View.OnClickListener clickListener) {

        // Stays null when hostActivity is null, so callers must check the result before using it.
        ActionButton aFab = null;

        if (hostActivity != null) {
            aFab = new ActionButton(hostActivity);

            // MATCH_PARENT layout params paired with BOTTOM|RIGHT gravity; addContentView lays the
            // button over the existing content rather than replacing it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            aFab.setImageResource(R.drawable.fab_plus_icon);
            hostActivity.addContentView(aFab, params);
            // A null listener is passed through unchanged, leaving the button with no click
            // action.
            aFab.setOnClickListener(clickListener);

            aFab.setHideAnimation(ActionButton.Animations.JUMP_TO_DOWN);
            aFab.setShowAnimation(ActionButton.Animations.JUMP_FROM_DOWN);
        }

        return aFab;
    }
}
