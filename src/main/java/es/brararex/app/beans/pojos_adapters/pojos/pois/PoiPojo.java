/*
 * Describes one map point read from JSON with Gson. It carries coordinates, a second coordinate
 * pair, text in Spanish and English, an image string, an id, a status and a debug string. It
 * implements ClusterItem from the Maps Android utility library, so a clustering manager can place
 * it by getPosition and label it by getTitle and getSnippet. The localized getters choose between
 * the Spanish and English fields by the default locale's language at the moment of each call, so
 * their result follows any change of default locale. deserialize and serialize use a new Gson each
 * time and share no state.
 */
package es.brararex.app.beans.pojos_adapters.pojos.pois;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Locale;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PoiPojo implements ClusterItem {

    /**
     * Boxed Double rather than double, so a point without a "latitude" key keeps null instead of
     * 0.
     */
    @Expose
    @SerializedName("latitude")
    public Double lat;

    @Expose
    @SerializedName("longitude")
    public Double lng;

    /**
     * A separate coordinate pair read from "routeLatitude" and "routeLongitude"; only the
     * eleven-argument constructor, the setters or JSON fill it.
     */
    @Expose
    @SerializedName("routeLatitude")
    public Double routeLatitude;

    @Expose
    @SerializedName("routeLongitude")
    public Double routeLongitude;

    @Expose
    @SerializedName("image")
    public String imagePoi;

    @Expose
    @SerializedName("title")
    public String titlePoi;

    @Expose
    @SerializedName("description")
    public String descriptionPoi;

    /**
     * No constructor sets the English fields; they arrive only from JSON or setters, so an object
     * built in code returns null from the localized getters under a non-Spanish locale.
     */
    @Expose
    @SerializedName("descriptionEn")
    public String descriptionEnPoi;

    @Expose
    @SerializedName("route")
    public String routePoi;

    @Expose
    @SerializedName("routeEn")
    public String routeEnPoi;

    @Expose
    @SerializedName("id")
    public String idPoi;

    @Expose
    @SerializedName("poiStatus")
    public PoiStatus statusPoi;

    @Expose
    @SerializedName("debug")
    public String debugPoi;

    public PoiPojo() {
    }

    /**
     * Each overload fills a subset of fields and leaves the rest null; this one leaves route, id,
     * status and debug unset.
     */
    public PoiPojo(Double lat, Double lng, String imagePoi, String titlePoi, String descriptionPoi) {
        this.lat = lat;
        this.lng = lng;
        this.imagePoi = imagePoi;
        this.titlePoi = titlePoi;
        this.descriptionPoi = descriptionPoi;
    }

    public PoiPojo(Double lat, Double lng, String imagePoi, String titlePoi, String descriptionPoi, String routePoi, String idPoi, PoiStatus status) {
        this.lat = lat;
        this.lng = lng;
        this.imagePoi = imagePoi;
        this.titlePoi = titlePoi;
        this.descriptionPoi = descriptionPoi;
        this.routePoi = routePoi;
        this.idPoi = idPoi;
        this.statusPoi = status;
    }

    public PoiPojo(Double lat, Double lng, String imagePoi, String titlePoi, String descriptionPoi, String routePoi, String idPoi, PoiStatus status, String debugPoi) {
        this.lat = lat;
        this.lng = lng;
        this.imagePoi = imagePoi;
        this.titlePoi = titlePoi;
        this.descriptionPoi = descriptionPoi;
        this.routePoi = routePoi;
        this.idPoi = idPoi;
        this.statusPoi = status;
        this.debugPoi = debugPoi;
    }

    public PoiPojo(Double lat, Double lng, String imagePoi, String titlePoi, String descriptionPoi, String routePoi, String idPoi) {
        this.lat = lat;
        this.lng = lng;
        this.imagePoi = imagePoi;
        this.titlePoi = titlePoi;
        this.descriptionPoi = descriptionPoi;
        this.routePoi = routePoi;
        this.idPoi = idPoi;
    }

    /**
     * Sets every field except the two English texts.
     */
    public PoiPojo(Double lat, Double lng, Double routeLatitude, Double routeLongitude, String imagePoi, String titlePoi, String descriptionPoi, String routePoi, String idPoi, PoiStatus statusPoi, String debugPoi) {
        this.lat = lat;
        this.lng = lng;
        this.routeLatitude = routeLatitude;
        this.routeLongitude = routeLongitude;
        this.imagePoi = imagePoi;
        this.titlePoi = titlePoi;
        this.descriptionPoi = descriptionPoi;
        this.routePoi = routePoi;
        this.idPoi = idPoi;
        this.statusPoi = statusPoi;
        this.debugPoi = debugPoi;
    }

    public String getDescriptionEnPoi() {
        return descriptionEnPoi;
    }

    public void setDescriptionEnPoi(String descriptionEnPoi) {
        this.descriptionEnPoi = descriptionEnPoi;
    }

    public String getRouteEnPoi() {
        return routeEnPoi;
    }

    public void setRouteEnPoi(String routeEnPoi) {
        this.routeEnPoi = routeEnPoi;
    }

    public String getDebugPoi() {
        return debugPoi;
    }

    public void setDebugPoi(String debugPoi) {
        this.debugPoi = debugPoi;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getTitlePoi() {
        return titlePoi;
    }

    public void setTitlePoi(String titlePoi) {
        this.titlePoi = titlePoi;
    }

    public String getDescriptionPoi() {
        return descriptionPoi;
    }

    public void setDescriptionPoi(String descriptionPoi) {
        this.descriptionPoi = descriptionPoi;
    }

    public String getImagePoi() {
        return imagePoi;
    }

    public void setImagePoi(String imagePoi) {
        this.imagePoi = imagePoi;
    }

    public String getRoutePoi() {
        return routePoi;
    }

    public void setRoutePoi(String routePoi) {
        this.routePoi = routePoi;
    }

    public String getIdPoi() {
        return idPoi;
    }

    public void setIdPoi(String idPoi) {
        this.idPoi = idPoi;
    }

    public PoiStatus getStatusPoi() {
        return statusPoi;
    }

    public void setStatusPoi(PoiStatus statusPoi) {
        this.statusPoi = statusPoi;
    }

    public Double getRouteLatitude() {
        return routeLatitude;
    }

    public void setRouteLatitude(Double routeLatitude) {
        this.routeLatitude = routeLatitude;
    }

    public Double getRouteLongitude() {
        return routeLongitude;
    }

    public void setRouteLongitude(Double routeLongitude) {
        this.routeLongitude = routeLongitude;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * A null string gives an empty point whose fields are all null, and such a point cannot be
     * passed to getPosition.
     */
    public static PoiPojo deserialize(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, PoiPojo.class);
        } else {
            return new PoiPojo();
        }
    }

    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Builds a new LatLng from lat and lng on every call; both must be non-null, because unboxing
     * a null Double throws NullPointerException.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(getLat(), getLng());
    }

    @Override
    public String getTitle() {
        return getTitlePoi();
    }

    /**
     * The snippet is the localized description, so it follows the same locale rule.
     */
    @Override
    public String getSnippet() {
        return getDescriptionLocaliced();
    }

    /**
     * Only the language code is compared: es_ES and es_MX both return descriptionPoi, while en_US
     * or fr_FR return descriptionEnPoi, which may be null.
     */
    public String getDescriptionLocaliced() {
        boolean isoES = Locale.getDefault().getLanguage().equals("es");
        if (isoES) return descriptionPoi;
        else return descriptionEnPoi;
    }

    /**
     * Same rule as getDescriptionLocaliced, applied to routePoi and routeEnPoi.
     */
    public String getRouteLocalicedPoi() {
        boolean isoES = Locale.getDefault().getLanguage().equals("es");
        if (isoES) return routePoi;
        else return routeEnPoi;
    }
}
