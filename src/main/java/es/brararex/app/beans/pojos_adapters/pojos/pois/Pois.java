/*
 * Groups points under three JSON keys, "1", "2" and "3", each read by Gson into its own list of
 * PoiPojo, and writes them back under the same keys. Gson ignores any other key when reading. A
 * list whose key is absent stays null rather than empty, so callers must check each getter's
 * result before iterating.
 */
package es.brararex.app.beans.pojos_adapters.pojos.pois;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Pois {

    /**
     * Gson fills private fields by reflection, so parsing needs no setter.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("1")
    private List<PoiPojo> onePois = null;

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("2")
    private List<PoiPojo> twoPois = null;

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("3")
    private List<PoiPojo> threePois = null;

    /**
     * No args constructor for use in serialization
     */
    public Pois() {
    }

    public Pois(List<PoiPojo> onePois, List<PoiPojo> twoPois, List<PoiPojo> threePois) {
        super();
        this.onePois = onePois;
        this.twoPois = twoPois;
        this.threePois = threePois;
    }

    public List<PoiPojo> getOnePois() {
        return onePois;
    }

    public void setOnePois(List<PoiPojo> onePois) {
        this.onePois = onePois;
    }

    public List<PoiPojo> getTwoPois() {
        return twoPois;
    }

    public void setTwoPois(List<PoiPojo> twoPois) {
        this.twoPois = twoPois;
    }

    public List<PoiPojo> getThreePois() {
        return threePois;
    }

    public void setThreePois(List<PoiPojo> threePois) {
        this.threePois = threePois;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * A null string gives an instance with all three lists null.
     */
    public static Pois deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, Pois.class);
        } else {
            return new Pois();
        }
    }

    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
