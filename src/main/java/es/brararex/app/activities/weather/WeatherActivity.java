/*
 * Fetches an OpenWeather forecast for Ibiza and turns it into weather pages for a pager. A
 * progress screen shows first, and the request goes out 550 ms later. The response is parsed into
 * one page for today and one page for each following day, and then WeatherFragment replaces the
 * progress screen. Items are grouped by date strings from getDate and filtered to five display
 * hours by getDayArray, both computed at UTC+2, while the fields carry state between these steps.
 * If an index runs past the end of a list, the body is null or the network fails,
 * ErrorConexionFragment is shown instead.
 */
package es.brararex.app.activities.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import es.brararex.app.R;
import es.brararex.app.activities.weather.weatherPages.WeatherPage;
import es.brararex.app.activities.weather.weatherPages.WeatherPageList;
import es.brararex.app.beans.pojos_adapters.pojos.openWeather.List;
import es.brararex.app.beans.pojos_adapters.pojos.openWeather.OpenWeatherResponse;
import es.brararex.base.activities.BaseActivity;
import es.brararex.base.api.services.OpenWeatherApi;
import es.brararex.base.fragments.ErrorConexionFragment;
import es.brararex.base.fragments.ProgressFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.text.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherActivity extends BaseActivity {

    public static final String LOGTAG = "WeatherActivity";

    /**
     * Set by getAverageInfo for the day being closed in the main loop, and read right after, when
     * that day's page is built.
     */
    private float maxTemperature;
    private float minTemperature;
    private float windMedia;
    private float humidityMedia;

    String percentSign="%";

    /**
     * Icon codes of today's 08:00 to 20:00 slots, set by getInfoDayOnePage; slots already past
     * keep "unavalible", which getImageResourceFromCode maps to the not-available icon.
     */
    String nowImage8WeatherCode="unavalible";
    String nowImage11WeatherCode="unavalible";
    String nowImage14WeatherCode="unavalible";
    String nowImage17WeatherCode="unavalible";
    String nowImage20WeatherCode="unavalible";

    /**
     * Wind directions in degrees (from getDeg) for the same slots of today; a slot already past
     * keeps 0.
     */
    float nowWind8Weather=0;
    float nowWind11Weather=0;
    float nowWind14Weather=0;
    float nowWind17Weather=0;
    float nowWind20Weather=0;

    /**
     * Items of the date currently being grouped in the main loop; getInfoDayOnePage clears it
     * while it walks today's items, and it is reseeded with the first item of each new date.
     */
    ArrayList<List> allDay=new ArrayList<>();

    public WeatherPageList weatherPageList;

    /**
     * Opens the screen from a fragment's host activity, passing animKey as the ANIM_KEY extra.
     */
    public static void start(Fragment fragment, int animKey) {
        //noinspection ConstantConditions
        Intent intent = new Intent(fragment.getActivity(), WeatherActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity, int animKey) {
        Intent intent = new Intent(activity, WeatherActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Empties the whole back stack so the progress and weather fragments start without earlier
        // entries.
        getSupportFragmentManager().popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The progress screen holds the container until the callback replaces it with the weather
        // or the error fragment.
        ProgressFragment.inflate(this, R.id.container);

        // The Handler is created on the main thread in onCreate, so requestWeather also runs
        // there, 550 ms after the progress screen is placed.
        new Handler().postDelayed(this::requestWeather, 550);

    }

    void requestWeather(){

        // Asks for Ibiza's forecast in the app's language with metric units, so temperatures
        // arrive in Celsius and wind speed in m/s, which msToKh converts. On Android, Retrofit's
        // enqueue runs the call in the background and delivers the callbacks on the main thread,
        // so the fragment transactions below run there.
        OpenWeatherApi.getApiService(this).requestOW(
                "YOUR_OPENWEATHER_API_KEY",
                "Ibiza,es",
                true,
                getString(R.string.lang_open_weather),
                "metric"
        ).enqueue(new Callback<OpenWeatherResponse>() {
            @Override
            public void onResponse(Call<OpenWeatherResponse> call, Response<OpenWeatherResponse> response) {

                Log.d(LOGTAG,"onResponse: "+response);


                // A null body, as with an error HTTP status, shows the not-available screen and
                // builds no pages.
                if(response.body() == null){
                    ErrorConexionFragment.inflate(WeatherActivity.this, R.id.container, R.drawable.ic_clima_no_disponible, getTitle().toString());
                }else {

                    try{

                        ArrayList<WeatherPage> weatherPagesList= new ArrayList<>();

                        ArrayList<List> dayArray=new ArrayList<>();

                        // Today's page takes its big icon, temperature, description, humidity,
                        // wind and date from the first forecast item.
                        String imageWeatherCode = response.body().getList().get(0).getWeather().get(0).icon;
                        // Rounds to whole degrees, for example 23.6 becomes "24º".
                        String temp=String.format("%.0fº", response.body().getList().get(0).getMain().getTemp());
                        String textWeatherCode = response.body().getList().get(0).getWeather().get(0).getDescription();
                        String humidity=String.format(getString(R.string.humity_weather_text), response.body().getList().get(0).getMain().getHumidityFormatted(), percentSign);
                        String wind = String.format(getString(R.string.wind_speed_text), msToKh(response.body().getList().get(0).getWind().getSpeed()));
                        String fdate = getDate(response.body().getList().get(0).getDt());

                        // Must run before today's page is built, because it fills the nowImage and
                        // nowWind fields that page reads.
                        getInfoDayOnePage(response);

                        textWeatherCode = WordUtils.capitalize(textWeatherCode);

                        // capitalizeFully turns "monday, 3 june" into "Monday, 3 June" for
                        // display; the loop below turns it back before comparing.
                        fdate = WordUtils.capitalizeFully(fdate);

                        weatherPagesList.add(new WeatherPage(
                                0,
                                getImageResourceFromCode(imageWeatherCode),
                                temp,
                                textWeatherCode,
                                humidity,
                                wind,
                                fdate,
                                getImageResourceFromCode(nowImage8WeatherCode),
                                getImageResourceFromCode(nowImage11WeatherCode),
                                getImageResourceFromCode(nowImage14WeatherCode),
                                getImageResourceFromCode(nowImage17WeatherCode),
                                getImageResourceFromCode(nowImage20WeatherCode),
                                nowWind8Weather,
                                nowWind11Weather,
                                nowWind14Weather,
                                nowWind17Weather,
                                nowWind20Weather

                        ));



                        // One page per following day, built when the date of the items changes
                        for(List item : response.body().getList()){

                            // Restores getDate's lowercase form so that today's items compare
                            // equal; after the first pass the string no longer changes.
                            fdate = WordUtils.uncapitalize(fdate);

                            Log.i(LOGTAG,
                                    "Is today? Date--->"+ fdate+ " Item date--->"+getDate(item.getDt())+
                                            " Result--->"+
                                            !Objects.equals(fdate,getDate(item.getDt())));

                            // Items dated today are already shown on page 0 and are skipped.
                            if(!fdate.equals(getDate(item.getDt()))){

                                // Only the display-hour items of later days enter dayArray, in the
                                // order they come.
                                getDayArray(item, dayArray);

                                if(allDay.isEmpty()){
                                    allDay.add(item);
                                }else{
                                    // A new date closes the previous day: allDay then holds all of
                                    // that day's items and dayArray holds its slot items. A day's
                                    // page is added only when a later date arrives, so the last
                                    // date in the list gets no page.
                                    if(!getDate(item.getDt()).equals(getDate(allDay.get(allDay.size()-1).getDt()))){
                                        // Fills maxTemperature, minTemperature, humidityMedia and
                                        // windMedia, which are read below.
                                        getAverageInfo(allDay);

                                        if(!dayArray.isEmpty()) {
                                            // The first kept slot supplies the big icon, the
                                            // description and the date of the page, as well as the
                                            // first small icon.
                                            imageWeatherCode = dayArray.get(0).getWeather().get(0).icon;

                                            int code1 = getImageResourceFromCode(imageWeatherCode);
                                            int code2 = getImageResourceFromCode(imageWeatherCode);

                                            // Five slots are expected; with fewer, get(1) to
                                            // get(4) throw IndexOutOfBoundsException and the catch
                                            // below shows the error screen.
                                            imageWeatherCode = dayArray.get(1).getWeather().get(0).icon;
                                            int code3 = getImageResourceFromCode(imageWeatherCode);
                                            imageWeatherCode = dayArray.get(2).getWeather().get(0).icon;
                                            int code4 = getImageResourceFromCode(imageWeatherCode);
                                            imageWeatherCode = dayArray.get(3).getWeather().get(0).icon;
                                            int code5 = getImageResourceFromCode(imageWeatherCode);
                                            imageWeatherCode = dayArray.get(4).getWeather().get(0).icon;
                                            int code6 = getImageResourceFromCode(imageWeatherCode);

                                            // Highest and lowest of the day, rounded: 27.4 and
                                            // 18.6 give "27º/19º".
                                            String temp2 = String.format("%.0fº/%.0fº", maxTemperature, minTemperature);

                                            String textWeatherCode2 = dayArray.get(0).getWeather().get(0).getDescription();

                                            // The cast truncates the mean, so 72.8 shows as 72.
                                            String humidity2 = String.format(getString(R.string.humity_weather_text), (int) humidityMedia, percentSign);

                                            // Mean wind in m/s turned into km/h, so 5 becomes 18.
                                            String wind2 = String.format(getString(R.string.wind_speed_text), msToKh(windMedia));
                                            String fdate2 = getDate(dayArray.get(0).getDt());

                                            textWeatherCode2 = WordUtils.capitalize(textWeatherCode2);

                                            fdate2 = WordUtils.capitalizeFully(fdate2);

                                            // The small wind values are directions in degrees, as
                                            // on today's page.
                                            float windDeg1 = dayArray.get(0).getWind().getDeg();
                                            float windDeg2 = dayArray.get(1).getWind().getDeg();
                                            float windDeg3 = dayArray.get(2).getWind().getDeg();
                                            float windDeg4 = dayArray.get(3).getWind().getDeg();
                                            float windDeg5 = dayArray.get(4).getWind().getDeg();

                                            weatherPagesList.add(new WeatherPage(
                                                    0,
                                                    code1,
                                                    temp2,
                                                    textWeatherCode2,
                                                    humidity2,
                                                    wind2,
                                                    fdate2,
                                                    code2,
                                                    code3,
                                                    code4,
                                                    code5,
                                                    code6,
                                                    windDeg1,
                                                    windDeg2,
                                                    windDeg3,
                                                    windDeg4,
                                                    windDeg5
                                            ));

                                            // Resets for the next date; the item that opened it
                                            // seeds allDay, so it counts in that day's averages.
                                            dayArray.clear();
                                            allDay.clear();

                                            allDay.add(item);
                                        }else{
                                            // A closed day without any slot item stops the whole
                                            // parse: no page list is built and inflate is never
                                            // called.
                                            ErrorConexionFragment.inflate(WeatherActivity.this, R.id.container, R.drawable.ic_clima_no_disponible, getTitle().toString());
                                            return;
                                        }
                                    }else {
                                        allDay.add(item);
                                    }
                                }
                            }

                        }


                        // The two colors are the selected and unselected colors WeatherFragment
                        // gives its page indicator.
                        weatherPageList= new WeatherPageList(weatherPagesList, R.color.colorPrimary, R.color.primary_light);

                    }catch(IndexOutOfBoundsException e){
                        Log.e(LOGTAG, "onResponse. IndexOutOfBoundsException: ", e);
                        ErrorConexionFragment.inflate(WeatherActivity.this, R.id.container, R.drawable.ic_clima_no_disponible, getTitle().toString());
                        return;
                    }

                    // Reached only when the parsing above succeeded; any exception drops to the
                    // error screen.
                    try{
                        inflate();

                    }catch(Exception e){
                        Log.e(LOGTAG, "onResponse. Fail: ", e);
                        ErrorConexionFragment.inflate(WeatherActivity.this, R.id.container, R.drawable.ic_clima_no_disponible, getTitle().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenWeatherResponse> call, Throwable t) {
                Log.d(LOGTAG,"onFailure: "+t);
                ErrorConexionFragment.inflate(WeatherActivity.this, R.id.container, R.drawable.ic_clima_no_disponible, getTitle().toString());

            }
        });

    }

    /**
     * Turns epoch seconds into the device-locale day name, day and month, such as "monday, 3
     * june", with the first letter in lowercase. Dates are compared as these strings, so a day is
     * decided in the zone of getHour.
     */
    public static String getDate(long milliSeconds) {
        // With the default locale, day and month names follow the device language, for example
        // "lunes, 3 junio" in Spanish.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, d MMMM");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds, hence the factor of 1000; the Calendar's own zone plays no
        // part, because the formatter applies UTC+2.
        calendar.setTimeInMillis(milliSeconds * 1000);
        // WordUtils.uncapitalize lowers the first letter of every word, so "Monday, 3 June"
        // becomes "monday, 3 june".
        return WordUtils.uncapitalize(formatter.format(calendar.getTime()));
    }

    // Fills the small icons and wind directions of today's page from the remaining slots of the day
    private void  getInfoDayOnePage(Response<OpenWeatherResponse> response) {


        // A local slot list for today only, separate from the one the main loop uses.
        ArrayList<List> dayArray=new ArrayList<>();

        String fdate = getDate(response.body().getList().get(0).getDt());


        for(List item : response.body().getList()) {

            fdate = WordUtils.uncapitalize(fdate);

            // Today's items feed the slot list; clearing allDay here leaves it empty for the main
            // loop.
            if(Objects.equals(fdate, getDate(item.getDt()))){
                getDayArray(item, dayArray);

                allDay.clear();
            }

            // Runs once for each item of a later date; dayArray no longer grows after today's
            // items, so each run writes the same values.
            if(!Objects.equals(fdate, getDate(item.getDt())))
            {
                // With n slots left today, they fill the last n positions. For example, 3 slots
                // set the 14, 17 and 20 fields while 08 and 11 keep "unavalible" and 0. A size of
                // 0 falls to default and changes nothing.
                switch (dayArray.size()){
                    case 5:
                        nowImage8WeatherCode = dayArray.get(0).getWeather().get(0).icon;
                        nowWind8Weather=dayArray.get(0).getWind().getDeg();
                        nowImage11WeatherCode = dayArray.get(1).getWeather().get(0).icon;
                        nowWind11Weather=dayArray.get(1).getWind().getDeg();
                        nowImage14WeatherCode = dayArray.get(2).getWeather().get(0).icon;
                        nowWind14Weather=dayArray.get(2).getWind().getDeg();
                        nowImage17WeatherCode = dayArray.get(3).getWeather().get(0).icon;
                        nowWind17Weather=dayArray.get(3).getWind().getDeg();
                        nowImage20WeatherCode = dayArray.get(4).getWeather().get(0).icon;
                        nowWind20Weather=dayArray.get(4).getWind().getDeg();

                        break;

                    case 1:
                        nowImage20WeatherCode = dayArray.get(0).getWeather().get(0).icon;
                        nowWind20Weather=dayArray.get(0).getWind().getDeg();
                        break;

                    case 2:
                        nowImage17WeatherCode = dayArray.get(0).getWeather().get(0).icon;
                        nowWind17Weather=dayArray.get(0).getWind().getDeg();
                        nowImage20WeatherCode = dayArray.get(1).getWeather().get(0).icon;
                        nowWind20Weather=dayArray.get(1).getWind().getDeg();
                        break;

                    case 3:
                        nowImage14WeatherCode = dayArray.get(0).getWeather().get(0).icon;
                        nowWind14Weather=dayArray.get(0).getWind().getDeg();
                        nowImage17WeatherCode = dayArray.get(1).getWeather().get(0).icon;
                        nowWind17Weather=dayArray.get(1).getWind().getDeg();
                        nowImage20WeatherCode = dayArray.get(2).getWeather().get(0).icon;
                        nowWind20Weather=dayArray.get(2).getWind().getDeg();
                        break;

                    case 4:
                        nowImage11WeatherCode = dayArray.get(0).getWeather().get(0).icon;
                        nowWind11Weather=dayArray.get(0).getWind().getDeg();
                        nowImage14WeatherCode = dayArray.get(1).getWeather().get(0).icon;
                        nowWind14Weather=dayArray.get(1).getWind().getDeg();
                        nowImage17WeatherCode = dayArray.get(2).getWeather().get(0).icon;
                        nowWind17Weather=dayArray.get(2).getWind().getDeg();
                        nowImage20WeatherCode = dayArray.get(3).getWeather().get(0).icon;
                        nowWind20Weather=dayArray.get(3).getWind().getDeg();
                        break;

                    default:
                        Log.wtf(LOGTAG, "getSmallImagesFirstPage: WHAAAAAT?!");
                }
            }
        }

    }


    /**
     * Called only with at least one item. On an empty list Collections.min would throw
     * NoSuchElementException and each mean would be 0/0, which is NaN for floats.
     */
    public void getAverageInfo(ArrayList<List> allDay){
        Log.d(LOGTAG,"getAverageInfo: "+allDay.size());
        ArrayList<Float> temp= new ArrayList<>();
        ArrayList<Float> humidity= new ArrayList<>();
        ArrayList<Float> wind= new ArrayList<>();

        // Both bounds of every item go into one list, so the overall lowest tempMin and highest
        // tempMax come from a single min and max.
        for(List i : allDay){
            temp.add(i.getMain().getTempMin());
            temp.add(i.getMain().getTempMax());
            humidity.add(i.getMain().getHumidity());
            wind.add(i.getWind().getSpeed());
        }

        minTemperature=Collections.min(temp);

        maxTemperature=Collections.max(temp);

        float sum=0;

        for(float f : humidity){
            sum+=f;
        }
        // A plain mean: humidities of 60, 70 and 80 give 70.
        humidityMedia=sum/humidity.size();

        sum=0;
        for(float f : wind){
            sum+=f;
        }
        windMedia=sum/wind.size();
    }

    /**
     * Time of day in Ibiza's summer time (UTC+2), 24-hour format, whatever the device's zone: the
     * forecast's three-hourly steps fall there on the slot hours that getDayArray matches.
     */
    public static String getHour(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds * 1000);
        return formatter.format(calendar.getTime());
    }

    private int getImageResourceFromCode(String weatherCode) {

        // Day and night codes share one icon, except for 01 and 02. Any other string, including
        // "unavalible", gives the not-available icon, and a null code throws NullPointerException
        // from the string switch.
        switch (weatherCode) {
            case "01d":
                return R.drawable.ic_clima_clielo_claro_dia;
            case "01n":
                return R.drawable.ic_clima_cielo_claro_noche;
            case "02d":
                return R.drawable.ic_clima_pocas_nubes_dia;
            case "02n":
                return R.drawable.ic_clima_pocas_nubes_noche;
            case "03d":
                return R.drawable.ic_clima_nubes_dispersas;
            case "03n":
                return R.drawable.ic_clima_nubes_dispersas;
            case "04d":
                return R.drawable.ic_clima_nubarrones;
            case "04n":
                return R.drawable.ic_clima_nubarrones;
            case "09d":
                return R.drawable.ic_clima_lluvia_ligera;
            case "09n":
                return R.drawable.ic_clima_lluvia_ligera;
            case "10d":
                return R.drawable.ic_clima_lluvia;
            case "10n":
                return R.drawable.ic_clima_lluvia;
            case "11d":
                return R.drawable.ic_clima_tormenta;
            case "11n":
                return R.drawable.ic_clima_tormenta;
            case "13d":
                return R.drawable.ic_clima_nieve;
            case "13n":
                return R.drawable.ic_clima_nieve;
            case "50d":
                return R.drawable.ic_clima_niebla;
            case "50n":
                return R.drawable.ic_clima_niebla;
            default:
                return R.drawable.ic_clima_no_disponible;
        }
    }

    // Keeps only the forecasts at the hours shown on a page
    void getDayArray(List item, ArrayList<List> dayArray){


        // Hours are compared as UTC+2 "HH:mm" strings, and items are appended in call order, so
        // index 0 is the earliest slot kept.
        switch (getHour(item.getDt())){

            case "08:00":
                Log.d(LOGTAG,"Switch onResponse: 08:00!");
                dayArray.add(item);
                break;

            case "11:00":
                Log.d(LOGTAG,"Switch onResponse: 11:00!");
                dayArray.add(item);
                break;

            case "14:00":
                Log.d(LOGTAG,"Switch onResponse: 14:00!");
                dayArray.add(item);
                break;

            case "17:00":
                Log.d(LOGTAG,"Switch onResponse: 17:00!");
                dayArray.add(item);
                break;

            case "20:00":
                Log.d(LOGTAG,"Switch onResponse: 20:00!");
                dayArray.add(item);
                break;

            default:
                Log.d(LOGTAG,"Switch onResponse: Default!");
                break;
        }

    }


    void inflate(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Clears the back stack; the replace below then removes ProgressFragment from the
        // container.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        WeatherFragment weatherFragment=WeatherFragment.newInstance(weatherPageList);

        fragmentManager.beginTransaction()
                .replace(R.id.container, weatherFragment, WeatherFragment.LOGTAG)
                .commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, so this method consumes all menu selections.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }


    /**
     * 1 m/s is 3.6 km/h, so 5 becomes 18.
     */
    public float msToKh(float ms){
        return ms*3.6f;
    }


}
