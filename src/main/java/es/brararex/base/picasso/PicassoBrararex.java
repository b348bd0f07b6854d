package es.brararex.base.picasso;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import es.brararex.base.api.BrararexOkHttpClient;

/**
 * The app's Picasso, downloading through the OkHttp client of BrararexOkHttpClient.
 */
public class PicassoBrararex {

    private static Picasso sPicasso;

    public static void initializeInstance(Context context) {
        sPicasso = new Picasso.Builder(context)
                .downloader(new OkHttpDownloader(BrararexOkHttpClient.getUnsafeOkHttpClient()))
                .build();
    }

    public static Picasso getPicasso() {
        return sPicasso;
    }
}
