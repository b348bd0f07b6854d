package es.brararex.app.beans.pojos_adapters.pojos.pois;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status of a POI: 1 unfavourable, 2 intermediate, 3 favourable.
 */
public class PoiStatus {

    @Expose
    @SerializedName("id")
    public int id;

    public int getId() {
        return id;
    }
}
