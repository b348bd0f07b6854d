package es.brararex.carrousel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * <h3>CarrouselPagerAdapter</h3>
 * One CarrouselPageFragment per page, in list order.
 */
public class CarrouselPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CarrouselPage> mPages;

    public CarrouselPagerAdapter(FragmentManager fm, ArrayList<CarrouselPage> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return CarrouselPageFragment.newInstance(mPages.get(position));
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
