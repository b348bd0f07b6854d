package es.brararex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps BrararexApp.IS_FOREGROUND true while at least one activity of the app is started.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private int mStarted = 0;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Foreground());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted++;
        BrararexApp.IS_FOREGROUND = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted--;
        BrararexApp.IS_FOREGROUND = mStarted > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
