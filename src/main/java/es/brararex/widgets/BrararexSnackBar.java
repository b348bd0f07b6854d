/*
 * Shows info and error snackbars, and toasts, on a host Activity or Context. Two pairs of static
 * color resource IDs, one for info and one for error, are shared by every later call: the setup
 * methods change them and the show methods read them when they display. A null host or context
 * makes a show method do nothing.
 */
package es.brararex.widgets;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;

public abstract class BrararexSnackBar
{
    /**
     * Defaults until setupColorsInfo replaces them; being static, a change applies to every later
     * info snackbar in the process.
     */
    private static int mTextColorResourceId_Info  = android.R.color.white;
    private static int mBgColorResourceId_Info    = android.R.color.holo_blue_dark;
    
    private static int mTextColorResourceId_Error = android.R.color.white;
    private static int mBgColorResourceId_Error   = android.R.color.holo_red_light;

    /* Pass 0 in any of the parameters to leave a color set to its current value. */
    public static void setupColorsInfo(int textColorResourceId, int bgColorResourceId) {
        
        // 0 is never a valid resource ID, so it means keep the current one: setupColorsInfo(0,
        // R.color.x) keeps white text and changes only the background.
        if (textColorResourceId != 0)
            mTextColorResourceId_Info = textColorResourceId;
        
        if (bgColorResourceId != 0)
            mBgColorResourceId_Info = bgColorResourceId;        
    }

    /* Pass 0 in any of the parameters to leave a color set to its current value. */
    public static void setupColorsError(int textColorResourceId, int bgColorResourceId) {
        
        if (textColorResourceId != 0)
            mTextColorResourceId_Error = textColorResourceId;
        
        if (bgColorResourceId != 0)
            mBgColorResourceId_Error = bgColorResourceId;        
    }

    public static void showSnackBarInfo(Activity hostActivity, String message) {
        
        // The snackbar is built from the application context but attached to the Activity passed
        // to show.
        if (hostActivity != null)
            Snackbar.with(hostActivity.getApplicationContext()) // context
                .type(SnackbarType.MULTI_LINE)
                .text(message)
                .textColorResource(mTextColorResourceId_Info)
                .colorResource(mBgColorResourceId_Info)
                .show(hostActivity);
    }
    

    // show error message using the error colors
    public static void showSnackBarError(Activity hostActivity, String message) {
        
        if (hostActivity != null)
            Snackbar.with(hostActivity.getApplicationContext()) // context
                .type(SnackbarType.MULTI_LINE)
                .text(message)
                .textColorResource(mTextColorResourceId_Error)
                .colorResource(mBgColorResourceId_Error)
                .show(hostActivity);
    }

    public static void showToast(Context context, String text) {

        if (context != null)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int text) {

        if (context != null)
            showToast(context , context.getString(text));
    }
}
