/*
 * Gson model holding the name of the place a notice refers to, read from the JSON field "name".
 */
package es.brararex.app.beans.pojos_adapters.pojos.notices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place a notice refers to.
 */
public class AlertPlace {

    @Expose
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
