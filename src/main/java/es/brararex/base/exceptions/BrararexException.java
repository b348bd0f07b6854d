/*
 * Checked exception whose constructor logs the message as a warning, even if the instance is never
 * thrown.
 */
package es.brararex.base.exceptions;

import android.util.Log;

public class BrararexException extends Exception
{
    private static final String LOGTAG = BrararexException.class.getSimpleName();

    public BrararexException(String detailMessage)
    {
        super(detailMessage);
        Log.w(LOGTAG, "BrararexException: " + detailMessage);
    }
}
