package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Temperatures in the requested units and relative humidity in percent.
 */
public class Main {

    @Expose
    @SerializedName("temp")
    public float temp;

    @Expose
    @SerializedName("temp_min")
    public float tempMin;

    @Expose
    @SerializedName("temp_max")
    public float tempMax;

    @Expose
    @SerializedName("humidity")
    public float humidity;

    public float getTemp() {
        return temp;
    }

    public float getTempMin() {
        return tempMin;
    }

    public float getTempMax() {
        return tempMax;
    }

    public float getHumidity() {
        return humidity;
    }

    /**
     * Humidity as a whole number, truncated, for the humidity text.
     */
    public int getHumidityFormatted() {
        // The cast drops the fraction: 67.9 gives 67, and NaN gives 0.
        return (int) humidity;
    }
}
