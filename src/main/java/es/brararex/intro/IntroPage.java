package es.brararex.intro;

/**
 * <h3>IntroPage</h3>
 * One page of the intro: title, image, description and background colour; the page that has a
 * button text also shows the button that ends the intro. Colours and drawables are resource ids.
 */
public class IntroPage {

    private int page;
    private String title;
    private int imageDrawable;
    private String description;
    private int backgroundColor;
    /**
     * Null or "" shows imageDrawable; any other value is loaded, with imageDrawable meanwhile.
     */
    private String imageUrl;
    private int buttonTextColor;
    private String buttonText;
    private int buttonBackgroundDrawable;

    public IntroPage(int page, String title, int imageDrawable, String description, int backgroundColor) {
        this.page = page;
        this.title = title;
        this.imageDrawable = imageDrawable;
        this.description = description;
        this.backgroundColor = backgroundColor;
    }

    public IntroPage(int page, String title, int imageDrawable, String description, int backgroundColor,
                     String imageUrl, int buttonTextColor, String buttonText, int buttonBackgroundDrawable) {
        this(page, title, imageDrawable, description, backgroundColor);
        this.imageUrl = imageUrl;
        this.buttonTextColor = buttonTextColor;
        this.buttonText = buttonText;
        this.buttonBackgroundDrawable = buttonBackgroundDrawable;
    }

    public String getTitle() {
        return title;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getDescription() {
        return description;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonBackgroundDrawable() {
        return buttonBackgroundDrawable;
    }
}
