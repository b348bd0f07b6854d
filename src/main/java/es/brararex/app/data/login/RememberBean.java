/*
 * Holds one email under the JSON key "email" and round-trips it through Gson. Being Serializable,
 * it can also travel through Java serialization.
 */
package es.brararex.app.data.login;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RememberBean implements Serializable {
    @SerializedName("email")
    @Expose
    public String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public RememberBean(String email) {
        this.email = email;
    }

    public RememberBean() {}

    public String serialize() {
        return new Gson().toJson(this);
    }

    /**
     * A null input returns a bean with a null email rather than failing.
     */
    public static RememberBean deserialize(String data) {
        if (data != null) {
            return new Gson().fromJson(data, RememberBean.class);
        }
        return new RememberBean();
    }
}
