/*
 * Wraps one Publicity object for Gson. The JSON key "publicity" maps to the field, and
 * serialize/deserialize turn the whole wrapper into a JSON string and back.
 */
package es.brararex.app.beans.pojos_adapters.pojos.publicity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PublicityResponse {
    @SerializedName("publicity")
    @Expose
    public Publicity publicity;

    public Publicity getPublicity() {
        return publicity;
    }

    public void setPublicity(Publicity publicity) {
        this.publicity = publicity;
    }

    public PublicityResponse() {}

    public PublicityResponse(Publicity publicity) {
        this.publicity = publicity;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * A null string gives an empty wrapper with a null publicity instead of throwing, so callers
     * always get an object back.
     */
    public static PublicityResponse deserialize(String data) {
        if (data != null) {
            return new Gson().fromJson(data, PublicityResponse.class);
        }
        return new PublicityResponse();
    }

    public String serialize() {
        return new Gson().toJson(this);
    }
}
