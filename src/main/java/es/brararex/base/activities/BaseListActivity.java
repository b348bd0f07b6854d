package es.brararex.base.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import es.brararex.app.R;

/**
 * Clase Base abstracta para ListActivities. <br/>
 * Esta clase contiene funciones auxiliares.
 *
 */
public abstract class BaseListActivity extends ListActivity {

    /** Constants */
    private static final String LOGTAG = "BaseListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature runs after super.onCreate here, so it only succeeds if no content
        // view has been set yet.
        super.onCreate(savedInstanceState);

        // Activates the integrated progress spinner inside the ActionBar.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarIndeterminate(true);
    }

    /*
     * Auxiliary methods related to showing/hidding the loading spinner inside the ActionBar.
     */

    /**
     * @param visible a Boolean with the desired state for the indicator. False to hide (default).
     */
    protected void showProgressActionBar(Boolean visible) {

        // No null check is made, so the layout must contain progress_spinner.
        ProgressBar tProgressBar = (ProgressBar) this.findViewById(R.id.progress_spinner);

        if (visible) {
            tProgressBar.setVisibility(ProgressBar.VISIBLE);
        } else {
            tProgressBar.setVisibility(ProgressBar.GONE);
        }
    }


    /*
     * Begin: Generic methods to be used withing the different activities.
     */

    protected Boolean thereIsExtras() {

        // Both the intent and its extras bundle are checked, so callers can read extras without
        // checking for null.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            return true;
        }

        return false;
    }

}
