package es.brararex.app.beans.pojos_adapters.pojos.notices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Kind of a notice; "Negativo" marks the negative ones.
 */
public class AlertType {

    @Expose
    @SerializedName("type")
    public String type;

    public String getType() {
        return type;
    }
}
