package es.brararex.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ProgressBar;

import es.brararex.app.R;

public abstract class BaseSpiceActivity extends BaseActivity {

    /**
     * Constants
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";
    private static final String LOGTAG = "BaseSpiceActivity";

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, and BaseActivity requests the same feature again before its
        // own super call.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);
    }

    /*
     * Auxiliary methods related to showing/hidding the loading spinner inside the ActionBar.
     */

    /**
     * @param visible a Boolean with the desired state for the indicator. False to hide (default).
     */
    protected void showProgressActionBar(Boolean visible) {

        // Any failure while toggling the spinner is silently swallowed.
        try {
            ProgressBar tProgressBar = (ProgressBar) this.findViewById(R.id.progress_spinner);

            if (tProgressBar != null) {

                if (visible) {
                    tProgressBar.setVisibility(ProgressBar.VISIBLE);
                } else {
                    tProgressBar.setVisibility(ProgressBar.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /*
     * Begin: Generic methods to be used withing the different activities.
     */
    protected Boolean thereIsExtras() {

        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            return true;
        }

        return false;
    }

	/*
	 * End: Generic methods to be used withing the different activities.
	 */

    /**
     * To handle clicks on the Up 'button' on the Actionbar, we have to override the onOptionsItemSelected,
     * because the super class does not handle that case automatically.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up uses the same path as Back, including BaseActivity's exit animations.
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // Mediante una untercepción recuperamos el código
        intent.putExtra(REQUEST_CODE, requestCode);

        super.startActivityForResult(intent, requestCode);
    }
}
