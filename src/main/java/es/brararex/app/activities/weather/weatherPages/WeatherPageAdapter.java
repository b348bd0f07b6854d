/*
 * Builds a WeatherPageFragment for a position on demand from the given list and reports the list
 * size as the page count; the list is held, not copied.
 */
package es.brararex.app.activities.weather.weatherPages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One WeatherPageFragment per page, in list order.
 */
public class WeatherPageAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<WeatherPage> mPages;

    public WeatherPageAdapter(FragmentManager fm, ArrayList<WeatherPage> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs a new page fragment, with position from 0 to getCount
        // minus 1.
        return WeatherPageFragment.newInstance(mPages.get(position));
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
