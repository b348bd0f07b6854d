package es.brararex.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Base Splash Activity
 * <br><br>
 *
 */

public abstract class BaseSplashActivity extends Activity implements Runnable {

    /** Constant */
    private static final String LOGTAG = "BaseSplashActivity";

    /** Spash Handler */
    private Handler tHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            // Runs on the thread that created the handler (the UI thread, since it is built during
            // construction), so subclasses may start activities here; a splash that was left or
            // rebuilt in the meantime navigates no more.
            if (!isFinishing() && !isDestroyed())
                goTo();
        }
    };

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // a nuevo thread y dejamos la app mostrando el splash durante 2 segundos
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            // Fixed two-second delay. If interrupted, the error is logged and the message is still
            // sent, so navigation happens early instead of never.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e(LOGTAG, "Interrupted Exception", e);
        }
        // The background thread cannot navigate itself, so it posts an empty message back to the
        // handler.
        tHandler.sendEmptyMessage(0);
    }

    /**
     * Method to be overridden with the navigation to the startup Activity.
     */
    protected abstract void goTo();
}
