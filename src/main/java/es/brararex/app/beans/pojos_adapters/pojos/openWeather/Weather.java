package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Condition of a forecast item: icon code such as "01d" and a description in the requested
 * language.
 */
public class Weather {

    /**
     * The icon code has no getter; read the field directly.
     */
    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("description")
    public String description;

    public String getDescription() {
        return description;
    }
}
