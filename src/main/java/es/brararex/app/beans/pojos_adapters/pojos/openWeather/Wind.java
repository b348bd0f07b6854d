package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wind speed in the requested units (m/s for metric) and direction in degrees.
 */
public class Wind {

    @Expose
    @SerializedName("speed")
    public float speed;

    /**
     * 0 when the JSON has no deg field, the same value as a real 0 degrees.
     */
    @Expose
    @SerializedName("deg")
    public float deg;

    public float getSpeed() {
        return speed;
    }

    public float getDeg() {
        return deg;
    }
}
