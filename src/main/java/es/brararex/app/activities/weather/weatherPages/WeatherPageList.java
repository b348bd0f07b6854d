/*
 * Bundles an ordered list of WeatherPage objects with two indicator colour ints, and turns the
 * whole group into one Gson JSON string and back, with each page's fields nested inside it.
 */
package es.brararex.app.activities.weather.weatherPages;

import com.google.gson.Gson;

import java.util.ArrayList;

public class WeatherPageList {

    //Fields
    private ArrayList<WeatherPage> pages;
    private int colorIndicatorSelected;
    private int colorIndicatorUnselected;

    //Constructors
    public WeatherPageList() {
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * here.
     */
    public WeatherPageList(ArrayList<WeatherPage> pages, int colorIndicatorSelected, int colorIndicatorUnselected) {
        this.pages = pages;
        this.colorIndicatorSelected = colorIndicatorSelected;
        this.colorIndicatorUnselected = colorIndicatorUnselected;
    }

    //Getters
    public ArrayList<WeatherPage> getPages() { return pages; }

    public int getColorIndicatorSelected() { return colorIndicatorSelected; }

    public int getColorIndicatorUnselected() { return colorIndicatorUnselected; }

    //Setters
    public void setPages(ArrayList<WeatherPage> pages) { this.pages = pages; }

    public void setColorIndicatorSelected(int colorIndicatorSelected) { this.colorIndicatorSelected = colorIndicatorSelected; }

    public void setColorIndicatorUnselected(int colorIndicatorUnselected) { this.colorIndicatorUnselected = colorIndicatorUnselected; }

    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * A null string yields an instance whose pages is null and whose colours are 0. Iterating
     * pages without checking it first would throw.
     */
    public static WeatherPageList deserialize(String pagelist) {
        if (pagelist != null) {
            Gson gson = new Gson();
            return gson.fromJson(pagelist, WeatherPageList.class);
        } else {
            return new WeatherPageList();
        }
    }
}
