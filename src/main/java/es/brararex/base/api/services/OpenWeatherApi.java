package es.brararex.base.api.services;

import android.content.Context;

import es.brararex.app.data.api.OpenWeatherApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the forecast API; callbacks arrive on the main thread.
 */
public class OpenWeatherApi {

    public static OpenWeatherApiService getApiService(Context context) {
        // The "brararex.weather.url" system property overrides the production address.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("brararex.weather.url", "https://api.openweathermap.org") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(OpenWeatherApiService.class);
    }
}
