/*
 * Describes one carousel page and converts it to and from a JSON string with Gson, so a page can
 * be handed to a fragment as a single String argument.
 */
package es.brararex.carrousel;

import com.google.gson.Gson;

/**
 * <h3>CarrouselPage</h3>
 */
public class CarrouselPage {

    private int page;
    /**
     * Local drawable resource id, shown by CarrouselPageFragment when imageUrl is null or empty.
     */
    private int imageDrawable;
    private String imageUrl;
    /**
     * The placeholder and error drawables are only used when the image is loaded from imageUrl
     * through Picasso.
     */
    private int imagePlaceHolderDrawable;
    private int imageErrorDrawable;

    /**
     * Leaves every int at 0 and the url null; deserialize returns such an instance for null input.
     */
    public CarrouselPage() {
    }

    public CarrouselPage(int page, int imageDrawable, String imageUrl, int imagePlaceHolderDrawable, int imageErrorDrawable) {
        this.page = page;
        this.imageDrawable = imageDrawable;
        this.imageUrl = imageUrl;
        this.imagePlaceHolderDrawable = imagePlaceHolderDrawable;
        this.imageErrorDrawable = imageErrorDrawable;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImagePlaceHolderDrawable() {
        return imagePlaceHolderDrawable;
    }

    public void setImagePlaceHolderDrawable(int imagePlaceHolderDrawable) {
        this.imagePlaceHolderDrawable = imagePlaceHolderDrawable;
    }

    public int getImageErrorDrawable() {
        return imageErrorDrawable;
    }

    public void setImageErrorDrawable(int imageErrorDrawable) {
        this.imageErrorDrawable = imageErrorDrawable;
    }

    public String serialize() {

        return new Gson().toJson(this);
    }

    public static CarrouselPage deserialize(String serialized) {
        if (serialized != null)
            return new Gson().fromJson(serialized, CarrouselPage.class);
        else
            return new CarrouselPage();

    }
}
