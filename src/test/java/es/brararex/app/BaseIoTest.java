/*
 * Checks the base library's network clients, picture processing and output-file naming against
 * real files, with native graphics so bitmaps are really encoded and decoded. After AppRun.serve()
 * the base url answers with the files under stubs/data, so each OkHttp client variant must return
 * the exact bytes of alerts.json, and Picasso must load the served banner. The picture test writes
 * blank bitmaps into the cache folder, runs them through PictureUtils and reads back only their
 * bounds.
 */
package es.brararex.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import es.brararex.app.setup.AppRequests;
import es.brararex.base.api.BrararexOkHttpClient;
import es.brararex.base.api.BrararexOkHttpClient3;
import es.brararex.base.picasso.PicassoBrararex;
import es.brararex.base.utils.FileUtils;
import es.brararex.base.utils.PictureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The base library's network clients and file helpers, on the API stand-in and real files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseIoTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void okHttpClientsAndPicassoFetchFromTheApi() throws Exception {
        String url = AppRequests.getBaseUrl() + "/api/alerts";
        // The expected body is the same file the server returns for this path, decoded as UTF-8 so
        // it compares with OkHttp's string().
        String alerts = new String(Files.readAllBytes(Paths.get("stubs/data/api/alerts.json")), UTF_8);
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).build();
        assertEquals(alerts, BrararexOkHttpClient.getUnsafeOkHttpClient().newCall(request).execute().body().string());

        // pinned() answers every raw resource id, so the id 1 is only passed through; the response
        // cache must sit in PicassoCache under the app's cache folder.
        com.squareup.okhttp.OkHttpClient cached = BrararexOkHttpClient.getSafeOkHttpClient(pinned(), 1, true);
        assertEquals(new File(context.getCacheDir(), "PicassoCache"), cached.getCache().getDirectory());
        assertEquals(alerts, cached.newCall(request).execute().body().string());
        okhttp3.OkHttpClient client3 = BrararexOkHttpClient3.getSafeOkHttpClient(pinned(), 1).build();
        assertEquals(alerts, client3.newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string());
        // A resource that holds no certificate fails instead of leaving the system's trust in place.
        assertThrows(RuntimeException.class, () -> BrararexOkHttpClient.getSafeOkHttpClient(context, R.drawable.logo));
        assertThrows(RuntimeException.class, () -> BrararexOkHttpClient3.getSafeOkHttpClient(context, R.drawable.logo));

        String image = AppRequests.getBaseUrl() + "/media/images/publicity/banner.png";
        // Picasso's blocking get() refuses to run on the main thread, so the load runs on a
        // single-thread executor and the test waits on its future.
        Bitmap banner = Executors.newSingleThreadExecutor()
                .submit(() -> PicassoBrararex.getPicasso().load(image).get()).get();
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
    }

    /** The app's context with a certificate (a self-signed one of the tests) as every raw resource. */
    private Context pinned() {
        // Only the raw resource lookup is replaced; assets, display metrics and configuration come
        // from the app's own Resources.
        return new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources app = super.getResources();
                return new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // The id is ignored: every call opens a fresh stream of ca.pem from the
                        // test classpath.
                        return BaseIoTest.class.getResourceAsStream("/ca.pem");
                    }
                };
            }
        };
    }

    /**
     * Writes a blank ARGB_8888 bitmap at quality 90 into the cache folder, replacing any earlier
     * file of that name; only its size matters to the checks.
     */
    private File picture(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    private static int[] size(File file) {
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels; a file that cannot be decoded leaves both at -1.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    public void picturesAreTurnedUprightAsTheirExifSaysAndShrunkToTheMaximumArea() throws Exception {
        File photo = picture("photo.jpg", 40, 20, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // ORIENTATION_ROTATE_90 marks the stored 40 by 20 pixels as needing a quarter turn, so the
        // upright copy must come back 20 wide and 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        File upright = new File(context.getCacheDir(), PictureUtils.TEMP_PHOTO_FILE_NAME);
        PictureUtils.processPicture(Uri.fromFile(photo), upright, context);
        assertEquals("[20, 40]", java.util.Arrays.toString(size(upright)));

        File large = picture("large.png", 1500, 1000, Bitmap.CompressFormat.PNG);
        File resized = new File(context.getCacheDir(), "resized.png");
        PictureUtils.processPictureResize(Uri.fromFile(large), resized, context);
        // Both sides shrink by the same factor, 1254/1500 = 836/1000 = 0.836, so the 3:2 shape is
        // kept while the area falls from 1,500,000 to 1,048,344 pixels.
        assertEquals("[1254, 836]", java.util.Arrays.toString(size(resized)));
    }

    @Test
    public void outputFileIsNamedInItsFolderOnlyWhileStorageIsMounted() {
        // With MEDIA_MOUNTED the file must be named SIGN_ plus the id plus .jpg inside the given
        // folder under the external storage root, and that folder must exist afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = FileUtils.getOutputFile("Firmas", "1");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Firmas/SIGN_1.jpg"), file);
        assertTrue(file.getParentFile().isDirectory());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Unmounted storage gives null instead of a file, so callers must check the result.
        assertNull(FileUtils.getOutputFile("Firmas", "2"));
    }
}
