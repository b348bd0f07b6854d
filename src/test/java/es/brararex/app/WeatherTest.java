/*
 * Tests the weather screen against forecast JSON built in code and served under FORECAST through
 * AppRun.data. The main test opens the screen from the second home tile and waits for the weather
 * fragment and a measured page indicator. It then checks each pager page's icon, texts, five small
 * slot icons and wind arrow rotations, and reads the indicator dots by drawing it into a bitmap.
 * Other tests run the same data with UTC as the default time zone, and expect a failed,
 * unreadable, empty or incomplete forecast to lead to the connection error fragment.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.next;
import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.weather.WeatherActivity;
import es.brararex.app.activities.weather.WeatherFragment;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.fragments.ErrorConexionFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES-w360dp-h800dp")
public class WeatherTest {

    /**
     * The path the served body is registered under; each test sets the body before building an
     * activity.
     */
    private static final String FORECAST = "data/2.5/forecast.json";
    /**
     * The nine icon codes are cycled by slot index, so slot i and slot i + 9 share an icon.
     */
    private static final String[] ICONS = {"01d", "02d", "03d", "04d", "09d", "10d", "11d", "13d", "50d"};

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeIntro(false);
    }

    /**
     * Slots every three hours from Monday 14 July 2025 14:00 in Madrid (12:00 UTC): slot i has
     * temp 12.6 + i, min/max one below/above, humidity 50 + 2i, wind 1 + 0.4i m/s from 15 + 10i
     * degrees, icon ICONS[i % 9]. 22 slots: today 14-23 h, Tuesday and Wednesday whole, Thursday 02 and 05 h.
     */
    private static String forecast(int slots) {
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = 0; i < slots; i++) {
            double t = 12.6 + i;
            // Locale.US keeps a dot as the decimal sign under the Spanish qualifiers. Each slot is
            // 10800 s after the one before; for example slot 8 has temp 20.6, min 19.6, max 21.6,
            // humidity 66, wind 4.2 m/s from 95 degrees and icon ICONS[8].
            json.append(i > 0 ? "," : "").append(String.format(Locale.US, "{\"dt\":%d,\"main\":{\"temp\":%.1f,"
                    + "\"temp_min\":%.1f,\"temp_max\":%.1f,\"humidity\":%d},\"weather\":[{\"icon\":\"%s\","
                    + "\"description\":\"nubes %d\"}],\"wind\":{\"speed\":%.1f,\"deg\":%d}}",
                    1752494400L + i * 10800L, t, t - 1, t + 1, 50 + 2 * i, ICONS[i % 9], i, 1 + 0.4 * i, 15 + 10 * i));
        }
        return json.append("]}").toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTileShowsTodayAndOnePagePerCompleteDay() throws Exception {
        // 22 slots give a partial today plus two complete days, hence three pages; the two
        // trailing slots do not fill a day and make no page.
        AppRun.data(FORECAST, forecast(22));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.homeRecycler);
        runUntil(() -> tiles.findViewHolderForAdapterPosition(1) != null);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();

        WeatherActivity weather = next(WeatherActivity.class);
        // The width condition makes sure the indicator has been measured, since dots() draws it at
        // that size and Bitmap.createBitmap throws for a zero width.
        runUntil(() -> weather.getSupportFragmentManager().findFragmentByTag(WeatherFragment.LOGTAG) != null
                && weather.findViewById(R.id.pageIndicatorView).getWidth() > 0);
        ViewPager pager = weather.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        int na = R.drawable.ic_clima_no_disponible;
        // Today's page shows slot 0: 12.6 rounds to 13 and 1 m/s is 3.6 km/h, shown as 4. The 08
        // and 11 h positions are already past and show the no-data icon with arrows at 180. Slots
        // 0, 1 and 2 at 14, 17 and 20 h take their wind degrees plus 180: 15 gives 195, then 205
        // and 215.
        assertPage(pager, 0, R.drawable.ic_clima_clielo_claro_dia, "13º", "Nubes 0", "Humedad: 50%",
                "Viento: 4 km/h", "Lunes, 14 Julio",
                new int[]{na, na, R.drawable.ic_clima_clielo_claro_dia, R.drawable.ic_clima_pocas_nubes_dia,
                        R.drawable.ic_clima_nubes_dispersas}, new float[]{180, 180, 195, 205, 215});
        // Whole day 02-23 h for max/min and means; icon, text and small icons from 08, 11, 14, 17, 20 h.
        assertPage(pager, 1, R.drawable.ic_clima_tormenta, "25º/16º", "Nubes 6", "Humedad: 65%",
                "Viento: 14 km/h", "Martes, 15 Julio",
                new int[]{R.drawable.ic_clima_tormenta, R.drawable.ic_clima_nieve, R.drawable.ic_clima_niebla,
                        R.drawable.ic_clima_clielo_claro_dia, R.drawable.ic_clima_pocas_nubes_dia},
                new float[]{255, 265, 275, 285, 295});
        // Tuesday is slots 4 to 11: max 23.6 + 1 rounds to 25, min 16.6 - 1 to 16, mean humidity
        // 50 + 2 × 7.5 = 65, mean wind 4 m/s = 14.4 km/h, and slot 6 gives "Nubes 6" and the storm
        // icon. Wednesday is slots 12 to 19: max 33, min 24, humidity 81, wind 7.2 m/s = 25.9
        // km/h, so 26. Slot 14 gives "Nubes 14" and ICONS[5], the rain icon.
        assertPage(pager, 2, R.drawable.ic_clima_lluvia, "33º/24º", "Nubes 14", "Humedad: 81%",
                "Viento: 26 km/h", "Miércoles, 16 Julio",
                new int[]{R.drawable.ic_clima_lluvia, R.drawable.ic_clima_tormenta, R.drawable.ic_clima_nieve,
                        R.drawable.ic_clima_niebla, R.drawable.ic_clima_clielo_claro_dia},
                new float[]{335, 345, 355, 365, 375});

        // One dot per page, the pager's current one in the selected colour.
        View indicator = weather.findViewById(R.id.pageIndicatorView);
        // The expected colours are resolved from resources, so the check follows the theme values
        // rather than fixed numbers.
        int on = ContextCompat.getColor(weather, R.color.colorPrimary);
        int off = ContextCompat.getColor(weather, R.color.primary_light);
        assertArrayEquals(new Integer[]{on, off, off}, dots(indicator));
        pager.setCurrentItem(2);
        // Idling lets the page change reach the indicator before it is drawn again.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Integer[]{off, off, on}, dots(indicator));
    }

    private static void assertPage(ViewPager pager, int position, int image, String temperature, String text,
                                   String humidity, String wind, String day, int[] slots, float[] arrows) {
        // The pager adapter hands pages out only as objects through instantiateItem; the cast to
        // Fragment relies on those pages being fragments.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        assertEquals(image, resId(page, R.id.weatherImage));
        String[] texts = new String[5];
        int[] ids = {R.id.temperatureText, R.id.cloudlyText, R.id.humidityText, R.id.windText, R.id.dayText};
        for (int i = 0; i < ids.length; i++) texts[i] = ((TextView) page.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[]{temperature, text, humidity, wind, day}, texts);
        int[] slotIds = {R.id.hour9Image, R.id.hour12Image, R.id.hour15Image, R.id.hour18Image, R.id.hour21Image};
        int[] arrowIds = {R.id.arrow9, R.id.arrow12, R.id.arrow15, R.id.arrow18, R.id.arrow21};
        int[] shownSlots = new int[5];
        float[] shownArrows = new float[5];
        for (int i = 0; i < 5; i++) {
            shownSlots[i] = resId(page, slotIds[i]);
            shownArrows[i] = page.findViewById(arrowIds[i]).getRotation();
        }
        assertArrayEquals(slots, shownSlots);
        assertArrayEquals(arrows, shownArrows, 0.01f);
    }

    private static int resId(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The colour at the centre of each dot the indicator draws, left to right. */
    private static Integer[] dots(View indicator) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        ArrayList<Integer> dots = new ArrayList<>();
        int y = indicator.getHeight() / 2;
        // Scans the middle row one step past the right edge, so a dot touching the edge is still
        // closed. Each run of non-transparent pixels is one dot, sampled at its middle; for
        // example, ink from x = 10 to 19 closes at x = 20 and samples (10 + 19) / 2 = 14.
        for (int x = 0, start = -1; x <= bitmap.getWidth(); x++) {
            // At x equal to the width there is no pixel to read, so that step counts as blank.
            boolean ink = x < bitmap.getWidth() && Color.alpha(bitmap.getPixel(x, y)) > 0;
            if (ink && start < 0) start = x;
            if (!ink && start >= 0) {
                dots.add(bitmap.getPixel((start + x - 1) / 2, y));
                start = -1;
            }
        }
        return dots.toArray(new Integer[0]);
    }

    @Test
    public void slotsAreFoundWhateverTheDevicesTimeZone() throws Exception {
        // The previous default is restored in finally so that later tests in the same JVM are not
        // left in UTC, even if an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AppRun.data(FORECAST, forecast(22));
            WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            runUntil(() -> weather.findViewById(R.id.viewpager) != null);
            // With UTC as the default zone the items fall two hours earlier on the clock than the
            // Madrid hours, yet three pages are still expected.
            assertEquals(3, ((ViewPager) weather.findViewById(R.id.viewpager)).getAdapter().getCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void errorStatusFailedCallEmptyListOrADayWithoutSlotsShowTheErrorScreen() throws Exception {
        // Wednesday's items from 02 to 20 h an hour later, so that none falls on a slot hour.
        String noSlots = forecast(22);
        // Items 12 to 18 are Wednesday's 02 to 20 h slots; adding 3600 s moves them to 03 to 21 h,
        // off every slot hour, while item 19 at 23 h stays. The match includes the key and comma,
        // so only that item's time changes.
        for (long i = 12; i <= 18; i++) {
            noSlots = noSlots.replace("\"dt\":" + (1752494400L + i * 10800L) + ",", "\"dt\":" + (1752494400L + i * 10800L + 3600L) + ",");
        }
        // The four bodies cover no body, unparsable text, an empty list, and a day that lacks its
        // slot hours.
        for (String body : new String[]{null, "not json", "{\"list\":[]}", noSlots}) {
            AppRun.data(FORECAST, body);
            WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            runUntil(() -> weather.getSupportFragmentManager().findFragmentByTag(ErrorConexionFragment.LOGTAG) != null);
            ImageView image = weather.findViewById(R.id.errorImage);
            // Each body is the assertion message, so a failure names the case.
            assertEquals(body, R.drawable.ic_clima_no_disponible, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
