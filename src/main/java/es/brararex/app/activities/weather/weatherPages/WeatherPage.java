/*
 * Holds the values shown on one weather page: summary strings, either an image URL or an image
 * resource id, five hourly image ids, five hourly wind values and a page number. The five
 * constructors fill different subsets of these fields. Any field a constructor skips keeps its
 * Java default of null, 0 or 0f until a setter changes it. serialize and deserialize turn the
 * whole object into Gson JSON and back, so a page can travel as a single string.
 */
package es.brararex.app.activities.weather.weatherPages;

import com.google.gson.Gson;

public class WeatherPage {

    //Fields
    private int page;
    /**
     * No constructor fills both imageWeatherUrl and imageWeatherResource, so the other one stays
     * null or 0. WeatherPageFragment draws the resource id and never reads the URL.
     */
    private String imageWeatherUrl;
    private int imageWeatherResource;
    private String temperature;
    private String cloudly;
    private String humidity;
    private String wind;
    private String day;
    /**
     * Hourly image ids stay 0 unless a setter or one of the twelve- or seventeen-argument
     * constructors fills them.
     */
    private int hour9Image;
    private int hour12Image;
    private int hour15Image;
    private int hour18Image;
    private int hour21Image;
    /**
     * Hourly wind values stay 0f unless a setter or the seventeen-argument constructor fills them.
     * The fragment adds 180 to each one and uses the sum as an arrow rotation.
     */
    private float hour9Wind;
    private float hour12Wind;
    private float hour15Wind;
    private float hour18Wind;
    private float hour21Wind;

    //Constructors
    public WeatherPage() {

    }

    /**
     * URL variant without hourly data: imageWeatherResource, the hour images and the hour winds
     * all stay 0.
     */
    public WeatherPage(int page, String imageWeatherUrl, String temperature,
                       String cloudly, String humidity, String wind, String day) {
        this.page = page;
        this.imageWeatherUrl = imageWeatherUrl;
        this.temperature = temperature;
        this.cloudly = cloudly;
        this.humidity = humidity;
        this.wind = wind;
        this.day = day;
    }

    /**
     * Resource-id variant without hourly data: imageWeatherUrl stays null, and all hour images and
     * winds stay 0.
     */
    public WeatherPage(int page, int imageWeatherResource, String temperature,
                       String cloudly, String humidity, String wind, String day) {
        this.page = page;
        this.imageWeatherResource = imageWeatherResource;
        this.temperature = temperature;
        this.cloudly = cloudly;
        this.humidity = humidity;
        this.wind = wind;
        this.day = day;
    }


    /**
     * Adds the five hour images to the URL variant. imageWeatherResource and all wind values stay
     * 0.
     */
    public WeatherPage(int page, String imageWeatherUrl, String temperature,
                       String cloudly, String humidity, String wind, String day, int hour9Image, int hour12Image, int hour15Image, int hour18Image, int hour21Image) {
        this.page = page;
        this.imageWeatherUrl = imageWeatherUrl;
        this.temperature = temperature;
        this.cloudly = cloudly;
        this.humidity = humidity;
        this.wind = wind;
        this.day = day;
        this.hour9Image = hour9Image;
        this.hour12Image = hour12Image;
        this.hour15Image = hour15Image;
        this.hour18Image = hour18Image;
        this.hour21Image = hour21Image;
    }

    /**
     * Adds the five hour images to the resource-id variant. imageWeatherUrl stays null and the
     * wind values stay 0f.
     */
    public WeatherPage(int page, int imageWeatherResource, String temperature,
                       String cloudly, String humidity, String wind, String day, int hour9Image, int hour12Image, int hour15Image, int hour18Image, int hour21Image) {
        this.page = page;
        this.imageWeatherResource = imageWeatherResource;
        this.temperature = temperature;
        this.cloudly = cloudly;
        this.humidity = humidity;
        this.wind = wind;
        this.day = day;
        this.hour9Image = hour9Image;
        this.hour12Image = hour12Image;
        this.hour15Image = hour15Image;
        this.hour18Image = hour18Image;
        this.hour21Image = hour21Image;
    }

    /**
     * The only constructor that sets every hourly field, both images and winds, together with the
     * resource id. imageWeatherUrl stays null.
     */
    public WeatherPage(int page, int imageWeatherResource, String temperature,
                       String cloudly, String humidity, String wind, String day, int hour9Image, int hour12Image, int hour15Image, int hour18Image, int hour21Image,
                       float hour9Wind, float hour12Wind, float hour15Wind, float hour18Wind, float hour21Wind) {
        this.page = page;
        this.imageWeatherResource = imageWeatherResource;
        this.temperature = temperature;
        this.cloudly = cloudly;
        this.humidity = humidity;
        this.wind = wind;
        this.day = day;
        this.hour9Image = hour9Image;
        this.hour12Image = hour12Image;
        this.hour15Image = hour15Image;
        this.hour18Image = hour18Image;
        this.hour21Image = hour21Image;

        this.hour9Wind = hour9Wind;
        this.hour12Wind = hour12Wind;
        this.hour15Wind = hour15Wind;
        this.hour18Wind = hour18Wind;
        this.hour21Wind = hour21Wind;
    }

    //Getters
    public int getPage() {
        return page;
    }

    public int getImageWeatherResource() {
        return imageWeatherResource;
    }

    public String getImageWeatherUrl() { return imageWeatherUrl; }

    public String getTemperature() {
        return temperature;
    }

    public String getCloudly() {
        return cloudly;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWind() {
        return wind;
    }

    public String getDay() { return day; }

    public int getHour9Image() {
        return hour9Image;
    }

    public int getHour12Image() {
        return hour12Image;
    }

    public int getHour15Image() {
        return hour15Image;
    }

    public int getHour18Image() {
        return hour18Image;
    }

    public int getHour21Image() {
        return hour21Image;
    }

    public float getHour9Wind() {
        return hour9Wind;
    }

    public float getHour12Wind() {
        return hour12Wind;
    }

    public float getHour15Wind() {
        return hour15Wind;
    }

    public float getHour18Wind() {
        return hour18Wind;
    }

    public float getHour21Wind() {
        return hour21Wind;
    }

    //Setters
    public void setPage(int page) {
        this.page = page;
    }

    public void setImageWeatherResource(int imageWeatherResource) {
        this.imageWeatherResource = imageWeatherResource;
    }

    public void setImageWeatherUrl(String imageWeatherUrl) {
        this.imageWeatherUrl = imageWeatherUrl;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setCloudly(String cloudly) {
        this.cloudly = cloudly;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setDay(String day) {this.day = day; }

    public void setHour9Image(int hour9Image) {
        this.hour9Image = hour9Image;
    }

    public void setHour12Image(int hour12Image) {
        this.hour12Image = hour12Image;
    }

    public void setHour15Image(int hour15Image) {
        this.hour15Image = hour15Image;
    }

    public void setHour18Image(int hour18Image) {
        this.hour18Image = hour18Image;
    }

    public void setHour21Image(int hour21Image) {
        this.hour21Image = hour21Image;
    }

    public void setHour9Wind(float hour9wind){ this.hour9Wind = hour9wind; }

    public void setHour12Wind(float hour12wind){ this.hour12Wind = hour12wind; }

    public void setHour15Wind(float hour15wind){ this.hour15Wind = hour15wind; }

    public void setHour18Wind(float hour18wind){ this.hour18Wind = hour18wind; }

    public void setHour21Wind(float hour21wind){ this.hour21Wind = hour21wind; }

    /**
     * Writes every field through a new Gson instance. Gson leaves out null fields by default, so a
     * page built with a resource id has no imageWeatherUrl key. Zero ints and 0f floats are still
     * written.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * A null string yields a page with every field at its default rather than null. Otherwise Gson
     * maps the JSON keys back onto the fields, so a string from serialize round-trips to the same
     * values. Any key missing from the JSON leaves its field at the default.
     */
    public static WeatherPage deserialize(String pagedata) {
        if (pagedata != null) {
            Gson gson = new Gson();
            return gson.fromJson(pagedata, WeatherPage.class);
        } else {
            return new WeatherPage();
        }
    }
}
