package es.brararex.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <h3>PictureUtils</h3>
 */
public class PictureUtils {
    private static final String LOGTAG = "PictureUtils";

    //File para la imagen temporal
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Obtiene el angulo de rotación, a partir de la información EXIF de los campos de orientación
     * ExifInterface.ORIENTATION_ROTATE_90 = 6;
     * ExifInterface.ORIENTATION_ROTATE_180 = 3;
     * ExifInterface.ORIENTATION_ROTATE_270 = 8;
     */
    private static int getRotateDegree(File file) {
        // Stays 0 when the EXIF data cannot be read or the orientation is normal, flipped or
        // unknown, so such files are never rotated.
        int rotateDegree = 0;
        try {
            ExifInterface pictureExif = new ExifInterface(file.getAbsolutePath());
            int rotate = pictureExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
                default:
                    rotateDegree = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotateDegree;
    }

    /**
     * Des-rota el bitmap que lleva adjunto el fichero, si la información del EXIF así lo indica.
     */
    public static void unRotateImage(File file, Bitmap srcImage) {
        Log.d(LOGTAG, ">>>>>>>>>>>>>>>>>> START extract exif information");
        int rotateDegree = getRotateDegree(file);
        Log.d(LOGTAG, ">>>>>>>>>>>>>>>>>> END extract exif information");
        Log.d(LOGTAG, "...................... MIME: " + PictureUtils.getMimeType(file.getName()));
        // Nothing is rewritten when no rotation is needed, so the file keeps its original bytes.
        if (rotateDegree != 0) {
            Log.d(LOGTAG, ">>>>>>>>>>>>>>>>>> START rotate process");
            // Build Rotate Matrix
            int density = srcImage.getDensity();

            Matrix mat = new Matrix();
            mat.postRotate(rotateDegree);
            // The last argument turns on filtering for smoother rotated pixels, and a 90 or 270
            // degree turn swaps width and height.
            Bitmap tmp = Bitmap.createBitmap(srcImage, 0, 0, srcImage.getWidth(), srcImage.getHeight(), mat, true);
            Log.d(LOGTAG, "++++++++++++++++ tmp pre getByteCount: " + tmp.getByteCount());
            // Copies the source density so the rotated bitmap is drawn at the same scale as the
            // original.
            tmp.setDensity(density);
            Log.d(LOGTAG, "++++++++++++++++ tmp pos getByteCount: " + tmp.getByteCount());
            FileOutputStream oStream;
            try {
                oStream = new FileOutputStream(file);
                Log.d(LOGTAG, "-------------------------------mimeType: " + PictureUtils.getMimeType(file.getName()));
                String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(file.getName());
                Log.d(LOGTAG, "-------------------------------extension: " + extension);
                // Only jpg, jpeg and png extensions get encoded; any other extension leaves the
                // file truncated to zero bytes, because the stream was already opened over it.
                if ("JPG".equals(extension.toUpperCase()) || "JPEG".equals(extension.toUpperCase())) {
                    Log.d(LOGTAG, "-------------------------------CompressFormat.JPEG");
                    tmp.compress(Bitmap.CompressFormat.JPEG, 80, oStream);
                } else if ("PNG".equals(extension.toUpperCase())) {
                    Log.d(LOGTAG, "-------------------------------CompressFormat.PNG");
                    // The PNG encoder is lossless and ignores the quality value of 80.
                    tmp.compress(Bitmap.CompressFormat.PNG, 80, oStream);
                }
                oStream.flush();
                oStream.close();
                Log.d(LOGTAG, ">>>>>>>>>>>>>>>>>> END rotate process");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /* ******************************************************************** */

    /**
     * Get the mime type of the specified file.
     *
     * @param url The name of the file.
     * @return The mime type or <code>null</code> if it cannot be determined.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Copies the contents of the InputStream into the given OutputStream.
     * Does not close or flush any of the streams.
     *
     * @param inputStream  The stream to copy from.
     * @param outputStream The stream to copy to.
     * @throws IOException When something is gone wrong.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {

        byte[] buffer = new byte[1024];
        int readCount;

        // read returns -1 only at end of stream; only readCount bytes are written because the
        // final read may fill just part of the buffer.
        while ((readCount = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readCount);
        }
    }

    /* ******************************************************************** */

    /**
     * Reconstruye, partiendo del fichero original pasado por parámetros,
     * la variable File pasada por parámetros, que es sobre la que vamos a trabajar.
     */
    public static void buildFileTemp(Uri originalUri, File file, Context context) {

        FileOutputStream fOutputStream;
        InputStream inputStream;

        try {
            final ContentResolver resolver = context.getContentResolver();
            // Copying into a local file lets the EXIF reader and decoder open it by path, which a
            // content Uri does not offer.
            inputStream = resolver.openInputStream(originalUri);
            fOutputStream = new FileOutputStream(file);
            //Escribo datos en el fichero
            copyStream(inputStream, fOutputStream);
            fOutputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Any failure is only logged, and the caller goes on with whatever the file holds,
            // which may be a partial copy.
            Log.e(LOGTAG, "Error while creating temp file", e);
        }
    }

    public static void processPicture(Uri originalUri, File file, Context context) {
        //Constuimos el fichero temp en local para trabajar sobre el
        try {
            buildFileTemp(originalUri, file, context);
            // decodeFile returns null for data it cannot decode; unRotateImage then fails, and
            // that is caught and logged below.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            //Deshacemos la rotación, si tiene
            PictureUtils.unRotateImage(file, bitmap);
        } catch (Exception e) {
            Log.e(LOGTAG, "Error while creating temp file", e);
        }
    }

    /**
     * Reconstruye, partiendo del fichero original pasado por parámetros,
     * la variable File pasada por parámetros y la guarda escalada.
     */
    public static void processPictureResize(Uri originalUri, File file, Context context) {

        //Constuimos el fichero temp en local para trabajar sobre el
        try {
            buildFileTemp(originalUri, file, context);

            Bitmap bitmap = getScaledBitmap(file);
            if (bitmap == null) {
                // Used when scaling threw an IOException; this full-size decode can still run out
                // of memory on large images.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                Log.d(LOGTAG, "getScaledBitmap bitmap.getByteCount() : " + bitmap.getByteCount());
            }
            Log.d(LOGTAG, "getScaledBitmap bitmap.getByteCount() : " + bitmap.getByteCount());
            Log.d(LOGTAG, "final bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());

            saveBitmapToFile(file, bitmap);

        } catch (Exception e) {
            Log.e(LOGTAG, "Error while creating temp file", e);
        }
    }

    /**
     * Función para el escalado de las imágenes.
     * Para evitar el OutOfMemory error.
     */
    private static Bitmap getScaledBitmap(File file) {
        //Número máximo de píxeles
        int imageMaxSize = 1048576;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Reads only the dimensions into outWidth and outHeight without allocating pixels.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, o);
            }


            int scale = 1;

            // Finds the smallest integer scale at which the area divided by scale squared fits the
            // cap; for 4000x3000, 12e6/9 is above it and 12e6/16 is below, so scale ends at 4.
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) > imageMaxSize) {
                scale++;
            }
            Log.d(LOGTAG, "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight);
            Bitmap bitmap = null;
            if (scale > 1) {
                // Backing off one step keeps the sampled image bigger than the target, so the
                // exact resize below shrinks it instead of enlarging it.
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                // The decoder may round inSampleSize down to a power of two, so the sampled image
                // can be larger than width/scale.
                o.inSampleSize = scale;

                try (FileInputStream in = new FileInputStream(file)) {
                    bitmap = BitmapFactory.decodeStream(in, null, o);
                }

                //resize to desired dimensions
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d(LOGTAG, "1th scale operation dimensions - width: " + width + ", height: " + height);

                // Solves x*y = imageMaxSize with x/y equal to the aspect ratio; for 1333x1000 this
                // gives y of about 887 and x of about 1182.
                double y = Math.sqrt(imageMaxSize / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, (int) y, true);
                // Frees the larger intermediate bitmap right away; after this only scaledBitmap
                // may be used.
                bitmap.recycle();
                bitmap = scaledBitmap;

                System.gc();

            } else {
                // An image already under the cap is decoded at full size without resizing.
                try (FileInputStream in = new FileInputStream(file)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }

            Log.d(LOGTAG, "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
            return bitmap;

        } catch (IOException e) {
            Log.e(LOGTAG, e.getMessage(), e);
        }
        return null;
    }

    ////////////////////////////////////////////////////
    //// Utility Methods
    ////////////////////////////////////////////////////

    /**
     * Este es el método que se usa para guardar el bitmap redimensionado en el fichero.
     * Teniendo en cuenta que hay que leer la extensión del documento, para saber que forma de tratar el bitmap,
     * en función del formato.
     */
    private static void saveBitmapToFile(File file, Bitmap bitmap) {
        FileOutputStream oStream;
        try {
            // Opening the stream truncates the file, so it is emptied even when the extension is
            // neither jpg nor png.
            oStream = new FileOutputStream(file);
            Log.d(LOGTAG, "-------------------------------mimeType: " + PictureUtils.getMimeType(file.getName()));
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(file.getName());
            Log.d(LOGTAG, "-------------------------------extension: " + extension);
            if ("JPG".equals(extension.toUpperCase()) || "JPEG".equals(extension.toUpperCase())) {
                Log.d(LOGTAG, "-------------------------------CompressFormat.JPEG");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, oStream);
            } else if ("PNG".equals(extension.toUpperCase())) {
                Log.d(LOGTAG, "-------------------------------CompressFormat.PNG");
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, oStream);
            }
            oStream.flush();
            oStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
