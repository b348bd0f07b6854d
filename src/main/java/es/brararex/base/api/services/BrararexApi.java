package es.brararex.base.api.services;

import android.content.Context;

import es.brararex.app.data.api.BrararexApiService;
import es.brararex.app.setup.AppRequests;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the Brararex API; callbacks arrive on the main thread.
 */
public class BrararexApi {

    public static BrararexApiService getApiService(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppRequests.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(BrararexApiService.class);
    }
}
