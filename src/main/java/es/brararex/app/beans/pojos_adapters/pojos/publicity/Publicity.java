package es.brararex.app.beans.pojos_adapters.pojos.publicity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad: the image name under /media/images/publicity/ and the link it opens.
 */
public class Publicity {
    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("link")
    @Expose
    public String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
