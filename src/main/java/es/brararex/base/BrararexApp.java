/*
 * Application subclass that keeps a static reference to itself, a few process-wide flags and one
 * Billing object. The platform runs attachBaseContext, which installs MultiDex, before onCreate,
 * which calls Foreground.init and then initializes the PreferencesManager and PicassoBrararex
 * singletons.
 */
package es.brararex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import es.brararex.base.picasso.PicassoBrararex;
import es.brararex.base.sharedpreferences.PreferencesManager;

import org.solovyev.android.checkout.Billing;

public class BrararexApp extends Application {

    public static final int DEV = 0;
    public static final int BETA = 1;
    /**
     * Fixed at PRO (2). The forward reference compiles because both fields are compile-time
     * constants.
     */
    public static final int ENVIRONMENT = BrararexApp.PRO;
    public static final int LOCAL = 3;
    public static final int PRO = 2;
    /** Constants */
    private static final String LOGTAG = "BrararexApp";
    private static BrararexApp sInstance;
    /**
     * Mutable statics shared by the whole process; they hold their values until the process dies.
     */
    public static boolean LOAD_PROFILE = false;
    public static boolean RELOAD = false;
    public static boolean IS_FOREGROUND = false;
    public static boolean LOGOUT_USER = false;

    public BrararexApp() {
        // Set as soon as the platform constructs the app, so get() returns it even before onCreate
        // runs.
        sInstance = this;
    }

    private final Billing mBilling = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey() {
            return "YOUR_BILLING_PUBLIC_KEY";
        }
    });

    public static BrararexApp get(Activity activity) {
        return (BrararexApp) activity.getApplication();
    }

    public static BrararexApp get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Foreground.init(this);

        // The application context is passed so these singletons never hold an activity.
        PreferencesManager.initializeInstance(getApplicationContext());
        PicassoBrararex.initializeInstance(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files load before any class in them is
        // needed.
        MultiDex.install(this);
    }

    public Billing getBilling() {
        return mBilling;
    }
}
