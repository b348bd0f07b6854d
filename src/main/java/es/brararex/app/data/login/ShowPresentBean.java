/*
 * Keeps the show_present value as a string under the JSON key "show_present" and converts itself
 * to and from JSON with Gson; any boolean meaning is left to callers.
 */
package es.brararex.app.data.login;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowPresentBean {
    @SerializedName("show_present")
    @Expose
    public String showPresent;

    public ShowPresentBean() {
    }

    public ShowPresentBean(String showPresent) {
        this.showPresent = showPresent;
    }

    public String getShowPresent() {
        return showPresent;
    }

    public void setShowPresent(String showPresent) {
        this.showPresent = showPresent;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }

    /**
     * A null input gives an empty bean whose showPresent is null.
     */
    public static ShowPresentBean deserialize(String data) {
        if (data != null) {
            return new Gson().fromJson(data, ShowPresentBean.class);
        }
        return new ShowPresentBean();
    }
}
