/*
 * Gson model of one notice as the API sends it: id, title, description, image name, link, start
 * and end time, and the nested place and type objects. Each field carries Expose and a
 * SerializedName equal to its own name, so it is read whether or not Gson is set to skip unexposed
 * fields.
 */
package es.brararex.app.beans.pojos_adapters.pojos.notices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notice (alert); the two dates are epoch milliseconds.
 */
public class Content {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("link")
    public String link;

    /**
     * Declared double; a millisecond value such as 1500000000000 fits exactly, since a double
     * holds whole numbers up to 2^53.
     */
    @Expose
    @SerializedName("startDate")
    public double startDate;

    @Expose
    @SerializedName("endDate")
    public double endDate;

    @Expose
    @SerializedName("alertPlace")
    public AlertPlace alertPlace;

    @Expose
    @SerializedName("alertType")
    public AlertType alertType;

    /**
     * No args constructor for use in serialization
     */
    public Content() {
    }

    /**
     * This constructor leaves alertPlace and alertType null; JSON parsing is what fills them.
     */
    public Content(int id, String title, String description, String image, String link, double startDate, double endDate) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.link = link;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public AlertPlace getAlertPlace() {
        return alertPlace;
    }

    public AlertType getAlertType() {
        return alertType;
    }
}
