/*
 * Declares the Retrofit endpoints of the backend. There are four GET requests: points of interest,
 * alerts, and two publicity variants. There is also one form-encoded POST that binds a token to a
 * notification topic. Each method returns an unexecuted Call, which the caller must enqueue or
 * execute.
 */
package es.brararex.app.data.api;

import es.brararex.app.beans.pojos_adapters.notifications.BindDeviceTopicResponse;
import es.brararex.app.beans.pojos_adapters.pojos.notices.NoticesResponse;
import es.brararex.app.beans.pojos_adapters.pojos.pois.ListPoisPojo;
import es.brararex.app.beans.pojos_adapters.pojos.publicity.PublicityResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit front-end for the Brararex web service API.
 */

public interface BrararexApiService {
    // GETS
    @GET("api/pois")
    Call<ListPoisPojo> requestPois(@Query("version") int version, @Query("premium") boolean premium);

    @GET("api/alerts")
    Call<NoticesResponse> requestAlerts();

    /**
     * Banner and intersticial share the PublicityResponse body type and differ only in the path
     * segment.
     */
    @GET("api/publicities/banner")
    Call<PublicityResponse> requestPublicityBanner();

    @GET("api/publicities/intersticial")
    Call<PublicityResponse> requestPublicityIntersticial();

    // POST
    @FormUrlEncoded
    @POST("api/notifications/binddevicetopic")
    Call<BindDeviceTopicResponse> requestBindDeviceTopic(
            @Field("topic") String topic,
            @Field("iid_token")String iidToken
    );
}
