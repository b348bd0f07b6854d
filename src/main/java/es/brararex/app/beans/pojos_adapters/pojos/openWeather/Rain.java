/*
 * Maps a JSON object holding a single "3h" number to a float and back with Gson.
 */
package es.brararex.app.beans.pojos_adapters.pojos.openWeather;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Rain {

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("3h")
    public float _3h;

    /**
     * No args constructor for use in serialization
     */
    public Rain() {
    }

    public Rain(float _3h) {
        super();
        this._3h = _3h;
    }


    public float get_3h() {
        return _3h;
    }

    public void set_3h(float _3h) {
        this._3h = _3h;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public static Rain deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, Rain.class);
        } else {
            return new Rain();
        }
    }

    /**
     * For example, new Rain(1.5f).serialize() gives {"3h":1.5}.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
