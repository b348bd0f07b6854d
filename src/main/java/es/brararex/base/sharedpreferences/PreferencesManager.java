package es.brararex.base.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's preferences, obscured, once BrararexApp has initialized it.
 */
public class PreferencesManager {

    private static PreferencesManager sInstance;
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        // Same store that MenuFragment and MapIbizaFragment wrap themselves.
        mPref = new ObscuredSharedPreferences(context,
                context.getSharedPreferences("", Context.MODE_PRIVATE));
    }

    public static synchronized void initializeInstance(Context context) {
        sInstance = new PreferencesManager(context);
    }

    /**
     * Throws until initializeInstance has run.
     */
    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(PreferencesManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first");
        }
        return sInstance;
    }

    public SharedPreferences getPref() {
        return mPref;
    }
}
