/*
 * Gson model of a forecast answer that keeps only the item list; Gson skips any other JSON field,
 * and the list stays null when "list" is absent.
 */
package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Forecast answer: three-hourly items in time order.
 */
public class OpenWeatherResponse {

    @Expose
    @SerializedName("list")
    public ArrayList<List> list = null;

    public ArrayList<List> getList() {
        return list;
    }
}
