/*
 * Builds paths on external storage: getDirectory joins a route to the storage root, and
 * getOutputFile checks that the storage is mounted, makes sure that directory exists and returns a
 * file path inside it, or null if either check fails; no file is created.
 */
package es.brararex.base.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * <h3>FileUtils</h3>
 */
public abstract class FileUtils {

    private static final String LOGTAG = "FileUtils";

    ////////////////////////////////////
    // Métodos públicos
    ////////////////////////////////////
    public static File getOutputFile(String DIR, String fileName) {
        File imageFile = null;

        // Verificamos el acceso a la SD
        String estado = Environment.getExternalStorageState();
        if (estado.equals(Environment.MEDIA_MOUNTED)) {
            // Creamos el directorio para guardar el fichero
            File dir = getDirectory(DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(LOGTAG, "MKDIR: No se puede crear el directorio");
            } else {
                // For DIR "docs" and fileName "7" this gives <storage root>/docs/SIGN_7.jpg.
                imageFile = new File(dir.getPath() + File.separator + "SIGN_" + fileName + ".jpg");
            }
        } else {
            Log.e("SD", "No está montada la SD");
        }

        return imageFile;
    }

    public static File getDirectory(String pRoute) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(), pRoute);
    }

}
