/*
 * Holds one entry of four values that converts to and from JSON with Gson, using the keys named in
 * each @SerializedName. The static deserialize builds an instance from a JSON string, and
 * serialize writes one back; the two share no state, since each call makes its own Gson. A null
 * input to deserialize gives an empty instance, with every int at 0 and the subtitle null, rather
 * than null.
 */
package es.brararex.app.beans.pojos_adapters.pojos;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HomePojo {

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("imageHome")
    public int imageHome;

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("titleHome")
    public int titleHome;

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("subtitleHome")
    public String subtitleHome;

    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("idHome")
    public int idHome;

    /**
     * No args constructor for use in serialization
     */
    public HomePojo() {
    }

    /**
     * Takes idHome first, unlike the field order, so positional calls must put the id before
     * image, title and subtitle.
     */
    public HomePojo(int idHome, int imageHome, int titleHome, String subtitleHome) {
        super();
        this.imageHome = imageHome;
        this.titleHome = titleHome;
        this.subtitleHome = subtitleHome;
        this.idHome = idHome;
    }

    public int getImageHome() {
        return imageHome;
    }

    public void setImageHome(int imageHome) {
        this.imageHome = imageHome;
    }

    public int getTitleHome() {
        return titleHome;
    }

    public void setTitleHome(int titleHome) {
        this.titleHome = titleHome;
    }

    public String getSubtitleHome() {
        return subtitleHome;
    }

    public void setSubtitleHome(String subtitleHome) {
        this.subtitleHome = subtitleHome;
    }

    public int getIdHome() {
        return idHome;
    }

    public void setIdHome(int idHome) {
        this.idHome = idHome;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, and keys absent from the JSON leave
     * their fields at their defaults.
     */
    public static HomePojo deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, HomePojo.class);
        } else {
            return new HomePojo();
        }
    }

    /**
     * Default Gson omits null fields, so a null subtitle leaves its key out, while the three ints
     * are always written.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
