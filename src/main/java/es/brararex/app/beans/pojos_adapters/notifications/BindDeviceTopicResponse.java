package es.brararex.app.beans.pojos_adapters.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a device-topic binding; data is "200" on success.
 */
public class BindDeviceTopicResponse {
    /**
     * The status is kept as text, so compare it as a string.
     */
    @SerializedName("data")
    @Expose
    public String data;

    public String getData() {
        return data;
    }
}
