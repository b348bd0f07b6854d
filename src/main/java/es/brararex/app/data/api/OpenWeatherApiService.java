/*
 * Declares one Retrofit forecast request whose five arguments become query parameters. The leading
 * slash resolves the path from the host root, and Retrofit omits any parameter passed as null.
 */
package es.brararex.app.data.api;

import es.brararex.app.beans.pojos_adapters.pojos.openWeather.OpenWeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenWeatherApiService {

    @GET("/data/2.5/forecast")
    Call<OpenWeatherResponse> requestOW(@Query("apikey") String apikey,
                                        @Query("q") String location,
                                        @Query("details") Boolean detailed,
                                        @Query("lang") String language,
                                        @Query("units") String units);

}
