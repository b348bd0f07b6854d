/*
 * Wraps a JSON object whose "alerts" array Gson reads into the content list of Content items, and
 * writes it back the same way. deserialize turns a null string into an instance whose content
 * stays null, so callers must check content before iterating.
 */
package es.brararex.app.beans.pojos_adapters.pojos.notices;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class NoticesResponse {

    /**
     * The Java name differs from the JSON key; renaming the field is harmless, but changing the
     * annotation breaks the reading of "alerts".
     */
    @SuppressWarnings("FieldCanBeLocal")
    @Expose
    @SerializedName("alerts")
    public ArrayList<Content> content = null;

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings("unused")
    public NoticesResponse() {
    }

    public NoticesResponse(ArrayList<Content> content) {
        super();
        this.content = content;
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public NoticesResponse(ArrayList<Content> content, boolean last, int totalPages, int totalElements, int size, int number, Object sort, boolean first, int numberOfElements) {
        super();
        this.content = content;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @SuppressWarnings("JavaDoc")
    public static NoticesResponse deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, NoticesResponse.class);
        } else {
            return new NoticesResponse();
        }
    }

    /**
     * With default Gson a null content list is omitted, which gives "{}".
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
