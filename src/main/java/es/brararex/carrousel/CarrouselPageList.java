/*
 * Holds the pages of a carousel plus the colors for its page indicator, and converts the whole
 * set, nested pages included, to and from a JSON string with Gson.
 */
package es.brararex.carrousel;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * <h3>CarrouselPageList</h3>
 */
public class CarrouselPageList {

    private ArrayList<CarrouselPage> pages;

    /**
     * Color resource ids, resolved with ContextCompat.getColor by CarrouselFragment for the
     * selected and unselected indicator dots.
     */
    private int colorIndicatorSelected;
    private int colorIndicatorUnselected;

    public CarrouselPageList() {
    }

    public CarrouselPageList(ArrayList<CarrouselPage> pages, int colorIndicatorSelected, int colorIndicatorUnselected) {
        // The list is kept by reference, so changes the caller later makes to it show up here.
        this.pages = pages;
        this.colorIndicatorSelected = colorIndicatorSelected;
        this.colorIndicatorUnselected = colorIndicatorUnselected;
    }

    public int getColorIndicatorSelected() {
        return colorIndicatorSelected;
    }

    public void setColorIndicatorSelected(int colorIndicatorSelected) {
        this.colorIndicatorSelected = colorIndicatorSelected;
    }

    public int getColorIndicatorUnselected() {
        return colorIndicatorUnselected;
    }

    public void setColorIndicatorUnselected(int colorIndicatorUnselected) {
        this.colorIndicatorUnselected = colorIndicatorUnselected;
    }

    public ArrayList<CarrouselPage> getPages() {
        return pages;
    }

    public void setPages(ArrayList<CarrouselPage> pages) {
        this.pages = pages;
    }

    public String serialize() {

        return new Gson().toJson(this);
    }

    /**
     * Null input gives an empty list object whose pages field is null.
     */
    public static CarrouselPageList deserialize(String serialized) {
        if (serialized != null)
            return new Gson().fromJson(serialized, CarrouselPageList.class);
        else
            return new CarrouselPageList();

    }
}
