/*
 * Gson model of one forecast entry: its time, temperature block, condition list and wind.
 */
package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One forecast item; dt is its time in epoch seconds.
 */
public class List {

    @Expose
    @SerializedName("dt")
    public long dt;

    @Expose
    @SerializedName("main")
    public Main main;

    /**
     * Stays null when the JSON has no "weather" array; Gson replaces it when the array is present.
     */
    @Expose
    @SerializedName("weather")
    public ArrayList<Weather> weather = null;

    @Expose
    @SerializedName("wind")
    public Wind wind;

    /**
     * Seconds, not milliseconds: 3600 is 01:00 UTC on 1 January 1970, so multiply by 1000 for a
     * java.util.Date.
     */
    public long getDt() {
        return dt;
    }

    public Main getMain() {
        return main;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }
}
