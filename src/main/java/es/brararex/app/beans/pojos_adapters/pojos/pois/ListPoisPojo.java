/*
 * Gson model of a POI list that can store itself: serialize turns it into JSON and deserialize
 * reads it back. AppPreferences uses this pair to keep the last list received.
 */
package es.brararex.app.beans.pojos_adapters.pojos.pois;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The POI lists of one version, with the time of its last update.
 */
public class ListPoisPojo {

    /**
     * Epoch milliseconds as a decimal string.
     */
    @Expose
    @SerializedName("lastUpdate")
    public String lastUpdate;

    @Expose
    @SerializedName("version")
    public int version;

    @Expose
    @SerializedName("pois")
    public Pois pois;

    /**
     * No args constructor for use in serialization
     */
    public ListPoisPojo() {
    }

    public ListPoisPojo(String lastUpdate, int version, Pois pois) {
        this.lastUpdate = lastUpdate;
        this.version = version;
        this.pois = pois;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getVersion() {
        return version;
    }

    public Pois getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Null gives an empty instance with fields at their defaults rather than null; malformed JSON
     * makes Gson throw.
     */
    public static ListPoisPojo deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, ListPoisPojo.class);
        } else {
            return new ListPoisPojo();
        }
    }

    /**
     * This plain Gson writes every field, Expose or not, and leaves out fields that are null.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
