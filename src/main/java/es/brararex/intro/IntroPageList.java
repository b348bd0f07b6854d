package es.brararex.intro;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * <h3>IntroPageList</h3>
 * The intro pages with the colours (resource ids) of the page indicator; travels to IntroActivity
 * as JSON.
 */
public class IntroPageList {

    private ArrayList<IntroPage> pages;

    private int colorIndicatorSelected;
    private int colorIndicatorUnselected;

    public IntroPageList(ArrayList<IntroPage> pages, int colorIndicatorSelected, int colorIndicatorUnselected) {
        this.pages = pages;
        this.colorIndicatorSelected = colorIndicatorSelected;
        this.colorIndicatorUnselected = colorIndicatorUnselected;
    }

    public ArrayList<IntroPage> getPages() {
        return pages;
    }

    public int getColorIndicatorSelected() {
        return colorIndicatorSelected;
    }

    public int getColorIndicatorUnselected() {
        return colorIndicatorUnselected;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }

    public static IntroPageList deserialize(String serialized) {
        return new Gson().fromJson(serialized, IntroPageList.class);
    }
}
