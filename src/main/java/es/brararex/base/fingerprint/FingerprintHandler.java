/*
 * Runs fingerprint authentication on API 23 and later and relays its outcome. startAuth checks the
 * fingerprint permission and then calls FingerprintManager.authenticate with this object as
 * callback. Success and failure go to the delegate, which is the context given to the constructor.
 * Errors, help hints and failures are also shown as red snackbars in the optional fragment.
 * isFingerprintDetected is a static check that callers can make before starting.
 */
package es.brararex.base.fingerprint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import es.brararex.app.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback
{
    private static final String LOGTAG = FingerprintHandler.class.getSimpleName();

    public interface OnFingerprintDelegate
    {
        void onFingerprintSucceeded();

        void onFingerprintFailed();
    }

    /**
     * The constructor's context cast to this interface; a context that does not implement it
     * throws ClassCastException at construction.
     */
    private OnFingerprintDelegate mCallbacks;

    private Context appContext;
    /**
     * Null when built with the one-argument constructor, and then no snackbars are shown.
     */
    private Fragment mFragment;
    /**
     * Signal of the latest two-argument startAuth, kept so the next such call can cancel it.
     */
    private CancellationSignal cancellationSignal;

    @SuppressWarnings("unused")
    public FingerprintHandler(Context context)
    {
        appContext = context;
        mCallbacks = (OnFingerprintDelegate) context;
    }

    public FingerprintHandler(Context context, Fragment fragment)
    {
        appContext = context;
        mCallbacks = (OnFingerprintDelegate) context;
        mFragment = fragment;
    }

    @SuppressWarnings("MissingPermission")
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject)
    {
        // A fresh signal is created before the permission check, so it is replaced even when
        // authentication does not start; the one of an earlier start is cancelled first.
        if (cancellationSignal != null)
        {
            cancellationSignal.cancel();
        }
        cancellationSignal = new CancellationSignal();
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // Flags 0 and a null handler, so callbacks arrive on the main looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * The caller owns the signal here; the field is left untouched, so a later two-argument
     * startAuth does not cancel this session.
     */
    @SuppressWarnings("unused")
    @SuppressLint("MissingPermission")
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject
            cryptoObject, CancellationSignal cancellationSignal)
    {
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }


    /**
     * Errors are reported to the user only; the delegate receives no callback for them.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString)
    {
        Log.d(LOGTAG, "onAuthenticationError ----> errString: " + errString);
        // The single-argument constructor leaves no fragment to show messages in
        if (mFragment != null)
        {
            showSnackbarError(mFragment.getContext(), mFragment.getView(), errString.toString());
        }
    }


    /**
     * Help hints, such as a partial scan, are shown but not passed to the delegate.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
        Log.d(LOGTAG, "onAuthenticationHelp ----> helpString: " + helpString);
        if (mFragment != null)
        {
            showSnackbarError(mFragment.getContext(), mFragment.getView(), helpString.toString());
        }
    }


    /**
     * Called for a finger that does not match; the delegate is notified whether or not a fragment
     * exists.
     */
    @Override
    public void onAuthenticationFailed()
    {
        Log.d(LOGTAG, "onAuthenticationFailed ----> failed");
        if (mFragment != null)
        {
            showSnackbarError(mFragment.getContext(), mFragment.getView(), "Autenticación fallida.");
        }
        mCallbacks.onFingerprintFailed();
    }


    /**
     * The result and any crypto object it holds are not passed on; the delegate only learns that
     * authentication succeeded.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result)
    {
        Log.d(LOGTAG, "onAuthenticationSucceeded ----> AuthenticationResult: " + result);
        mCallbacks.onFingerprintSucceeded();
    }


    /**
     * Returns false on no fingerprint service, missing hardware, no enrolled prints, or a
     * SecurityException.
     */
    public static boolean isFingerprintDetected(Context context)
    {
        FingerprintManager fingerprintManager = (FingerprintManager) context
                .getSystemService(Context.FINGERPRINT_SERVICE);

        try
        {
            // Hardware is checked before enrollment, so a device without a sensor is reported as
            // unsupported rather than as unenrolled.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
            {
                Log.d(LOGTAG, "---> Device doesn't support fingerprint authentication");
                return false;
            }
            else if (!fingerprintManager.hasEnrolledFingerprints())
            {
                Log.d(LOGTAG, "---> User hasn't enrolled any fingerprints to authenticate with");
                return false;
            }
            else
            {
                Log.d(LOGTAG, "---> Everything is ready for fingerprint authentication");
                return true;
            }
        }
        catch (SecurityException e)
        {
            // Reached when the fingerprint permission is missing; control falls through to the
            // false return.
            Log.w(LOGTAG, "-----> SecurityException: " + e.getLocalizedMessage());
        }
        return false;
    }



    /**
     * Same layout as the error snackbar but with the primary_light background and no null check,
     * so context and view must both be non-null.
     */
    private static void showSnackbarInfo(Context context, View view, String message)
    {
        final Snackbar snackbar;

        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("Descartar", null);

        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.secondary_medium));

        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_light));

        // Allows up to five lines of message text before it is cut off.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        snackbar.show();
    }


    private static void showSnackbarError(Context context, View view, String message)
    {
        final Snackbar snackbar;

        // A detached fragment yields a null context or view, and the snackbar is then skipped.
        if (context != null && view != null)
        {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    .setAction("Descartar", null);

            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color
                    .secondary_medium));

            View snackbarView = snackbar.getView();

            snackbarView.setBackgroundColor(ContextCompat.getColor(context,
                    android.R.color.holo_red_light));

            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            snackbar.show();
        }
    }
}
