/*
 * Abstract AppCompatActivity base that plays an enter transition chosen by an int extra and the
 * matching exit transition on back. It sends the action bar Home button to back, copies the
 * request code into each startActivityForResult intent, and offers helpers for an action-bar
 * spinner and styled snackbars. The code read in onCreate is kept in mAnim so that onBackPressed
 * can reverse the same transition.
 */
package es.brararex.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.brararex.app.R;

/**
 * Base Activity
 * <br><br>
 * Extends the AppCompatActivity and sets the enter and exit animations automatically.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /** Constants */
    private static final String LOGTAG = "BaseAppCompatActivity";

    /**
     * A caller puts one of the ANIM_ values under ANIM_KEY in the launching intent. REQUEST_CODE
     * is the key under which startActivityForResult stores its code.
     */
    public static final String ANIM_KEY = "ANIM_KEY";
    public static final String REQUEST_CODE = "REQUEST_CODE";

    /**
     * Any value other than 1 to 3, including a missing extra, takes the default branch and plays
     * no custom transition.
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_LATERAL = 1;
    public static final int ANIM_PUSH = 2;
    public static final int ANIM_FLIP = 3;

    /**
     * Protected, so a subclass can change it before going back to pick another exit transition.
     */
    protected int mAnim = BaseAppCompatActivity.ANIM_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Collect the values
        mAnim = getIntent().getIntExtra(BaseAppCompatActivity.ANIM_KEY, BaseAppCompatActivity.ANIM_NONE);
        // Example: an extra of 2 slides this screen in from the bottom while the previous one
        // stays still, and back later plays the reverse pair.
        switch (mAnim) {
            case ANIM_LATERAL:
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;

            case ANIM_PUSH:
                overridePendingTransition(R.anim.trans_bot_in, R.anim.trans_block);
                break;

            case ANIM_FLIP:
                overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
                break;
            default:
                Log.d(BaseAppCompatActivity.LOGTAG, "-----> Activity: No tiene animaciones");
                break;
        }
    }

    protected Boolean thereIsExtras() {
        // Returns true for any non-null extras bundle, even an empty one.
        if(this.getIntent() != null && this.getIntent().getExtras() != null) {
            return true;
        }
        return false;
    }

    /**
     * To handle clicks on the Up 'button' on the Actionbar, we have to override the onOptionsItemSelected,
     * because the super class does not handle that case automatically.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Home is consumed and turned into back, so it plays the same exit transition as the back
        // key.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // Mediante una untercepción recuperamos el código
        intent.putExtra(REQUEST_CODE, requestCode);

        // The code is added before the launch so the started activity can read it under
        // REQUEST_CODE. The caller's Intent is changed in place, so a reused Intent keeps the last
        // code.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes first, and calling overridePendingTransition after that
        // sets the exit transition. Lateral exits to the right, push leaves through the top, and
        // flip uses the same pair in both directions.
        super.onBackPressed();

        // ANIMACIÓN LATERAL
        switch (mAnim) {
            case ANIM_LATERAL:
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;

            case ANIM_PUSH:
                overridePendingTransition(R.anim.trans_block, R.anim.trans_top_out);
                break;

            case ANIM_FLIP:
                overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
                break;
            default:
                Log.d(BaseAppCompatActivity.LOGTAG, "-----> Activity: No tiene animaciones");
                break;
        }
    }

    /**
     * @param visible a Boolean with the desired state for the indicator. False to hide (default).
     */
    protected void showProgressActionBar(Boolean visible) {

        // The current layout must contain progress_spinner, and visible must not be null, since it
        // is unboxed.
        ProgressBar tProgressBar = (ProgressBar) this.findViewById(R.id.progress_spinner);

        if (visible) {
            tProgressBar.setVisibility(ProgressBar.VISIBLE);
        } else {
            // GONE also frees the spinner's space in the bar.
            tProgressBar.setVisibility(ProgressBar.GONE);
        }
    }

    protected void showSnackbarInfo(View v, String message) {
        // The "Descartar" action has no listener, so tapping it only dismisses the snackbar.
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);
        snackbar.setActionTextColor(ContextCompat.getColor(this,R.color.secondary_medium));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this,R.color.primary_light));
        // Raising the limit to 5 lines keeps long messages from being cut short.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(this,R.color.white));
        snackbar.show();
    }

    protected void showSnackbarError(View v, String message) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);
        snackbar.setActionTextColor(ContextCompat.getColor(this,R.color.secondary_medium));
        View snackbarView = snackbar.getView();
        // Differs from the info snackbar only in this red background.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(this,R.color.white));
        snackbar.show();
    }
}
