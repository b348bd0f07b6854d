package es.brararex.app.activities.main;

import android.content.Intent;

import es.brararex.base.BaseSplashActivity;

/**
 * Launcher: shows the splash for two seconds and goes on to the interstitial.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void goTo() {
        startActivity(new Intent(this, IntersticialActivity.class));
        // Finished so that back does not return to the splash.
        finish();
    }
}
