package es.brararex.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import es.brararex.app.R;

/**
 * Base Activity
 * <br><br>
 * Extends the AppCompatActivity and sets the enter and exit animations automatically.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Constants
     */
    private static final String LOGTAG = "BaseActivity";
    public static final String ANIM_KEY = "ANIM_KEY";
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final int ANIM_NONE = 0;
    public static final int ANIM_LATERAL = 1;
    public static final int ANIM_PUSH = 2;
    public static final int ANIM_FLIP = 3;
    /**
     * Defaults to no animation. onCreate overwrites it from the launching intent, and
     * onBackPressed reuses it for the exit animation.
     */
    protected int mAnim = BaseActivity.ANIM_NONE;
    private KProgressHUD mProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate installs the content decor, or
        // the request throws.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Collect the values
        mAnim = getIntent().getIntExtra(BaseActivity.ANIM_KEY, BaseActivity.ANIM_NONE);
        // The enter transition is set inside the new activity's own onCreate, overriding the
        // default animation for this launch.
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
                Log.d(BaseActivity.LOGTAG, "-----> Activity: No tiene animaciones");
                break;
        }
    }

    /**
     * Returns true only when an intent exists and it carries at least some extras bundle.
     */
    protected Boolean thereIsExtras() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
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

        if (item.getItemId() == android.R.id.home) {
            // Routing Up through onBackPressed means Up navigation also plays the reverse
            // animation.
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Mediante una untercepción recuperamos el código
        intent.putExtra(BaseActivity.REQUEST_CODE, requestCode);

        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {

        // The exit transition must be set after finish, which super.onBackPressed triggers, to
        // replace the default close animation.
        super.onBackPressed();

        // ANIMACIÓN LATERAL
        switch (mAnim) {
            case ANIM_LATERAL:
                // Mirrors the enter animation: a lateral push-in leaves to the right, and a bottom
                // push leaves through the top.
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;

            case ANIM_PUSH:
                overridePendingTransition(R.anim.trans_block, R.anim.trans_top_out);
                break;

            case ANIM_FLIP:
                overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
                break;
            default:
                Log.d(BaseActivity.LOGTAG, "-----> Activity: No tiene animaciones");
                break;
        }
    }

    /*
     * Auxiliary methods related to showing/hidding the loading spinner inside the ActionBar.
     */

    /**
     * @param visible a Boolean with the desired state for the indicator. False to hide (default).
     */
    protected void showProgressActionBar(Boolean visible) {
        ProgressBar tProgressBar = (ProgressBar) this.findViewById(R.id.progress_spinner);
        // When the layout has no progress_spinner the call does nothing instead of crashing.
        if (tProgressBar != null) {
            if (visible) {
                tProgressBar.setVisibility(ProgressBar.VISIBLE);
            } else {
                tProgressBar.setVisibility(ProgressBar.GONE);
            }
        }
    }

    protected void startingRequest(Context context) {
        showProgressHUD(context, true);
    }

    protected void finishingRequest(Context context) {
        // Llamar cuando el metodo termine o de exception. Si no, la dialog de espera se quedará abierta
        showProgressHUD(context, false);
    }

    /**
     * Show Progress HUD
     *
     * @param show If true shows "loading" | If false hides the Progress HUD
     */
    protected void showProgressHUD(Context context, Boolean show) {
        if (show) {
            // Each call with true creates a new HUD and only keeps the latest one, so an earlier
            // HUD still showing is dismissed first.
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
            mProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        } else if (mProgressHUD != null) {
            // The reference is not cleared, so a second hide dismisses the same HUD again.
            mProgressHUD.dismiss();
        }
    }

    protected void showSnackbarInfo(View v, String message) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.secondary_medium));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_light));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        // Raises the default line limit so that long messages are not cut off after two lines.
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    protected void showSnackbarError(View v, String message) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.secondary_medium));
        View snackbarView = snackbar.getView();
        // The error variant differs from the info variant only in its red background.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }
}
