/*
 * Shows the weather pages in a swipeable ViewPager with a page indicator. The page list travels as
 * a string in the fragment arguments: newInstance serializes it, onCreate deserializes it, and
 * onCreateView binds the views, colors the indicator and sets the adapter. onAttach stores the
 * context that setupViews needs, and in the fragment lifecycle it runs before onCreateView.
 */
package es.brararex.app.activities.weather;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rd.PageIndicatorView;

import es.brararex.app.R;
import es.brararex.app.activities.weather.weatherPages.WeatherPageAdapter;
import es.brararex.app.activities.weather.weatherPages.WeatherPageList;
import es.brararex.base.fragments.BaseFragment;

public class WeatherFragment extends BaseFragment {

    public static final String LOGTAG = "WeatherFragment";

    public static final String PAGE_KEY = "PAGE_LIST_KEY";
    public static final String LOGGED_TAG = "LOGGED_TAG";

    private WeatherPageList mList;

    private Context mContext;

    ViewPager mPager;
    View layoutPager;
    PageIndicatorView pageIndicatorView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weather, container, false);

        ButterKnife.bind(this, rootView);

        setupViews(rootView);

        loadPagerImage();

        return rootView;
    }

    /**
     * Because the list is kept as a string in the arguments, it can be restored when the system
     * recreates the fragment.
     */
    public static WeatherFragment newInstance(WeatherPageList list) {
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putString(PAGE_KEY, list.serialize());
        weatherFragment.setArguments(args);
        return weatherFragment;
    }

    public static void inflate(FragmentActivity activity, int containerId, WeatherPageList list) {
        // Does nothing for a finishing activity; commitAllowingStateLoss avoids the exception that
        // commit throws once state has been saved.
        if (!activity.isFinishing())
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, WeatherFragment.newInstance(list), WeatherFragment.LOGTAG)
                    .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mList = WeatherPageList.deserialize(getArguments().getString(PAGE_KEY));
        }
    }

    protected void loadPagerImage() {
        try {
            final WeatherPageAdapter adapter = new WeatherPageAdapter(getChildFragmentManager(), mList.getPages());
            layoutPager.setVisibility(View.VISIBLE);
            mPager.setAdapter(adapter);

            // Keeps two pages on each side of the current one built.
            mPager.setOffscreenPageLimit(2);
        } catch (OutOfMemoryError e) {
            Log.e(LOGTAG, "loadPagerImage: " + e);
        }
    }

    private void setupViews(View v) {
        mPager = (ViewPager) v.findViewById(R.id.viewpager);
        layoutPager = v.findViewById(R.id.image_pager_layout);
        pageIndicatorView=(PageIndicatorView) v.findViewById(R.id.pageIndicatorView);

        // The colors are resource ids from the list, resolved with the context from onAttach;
        // mList must already have been set in onCreate.
        pageIndicatorView.setSelectedColor(
                ContextCompat.getColor(mContext, mList.getColorIndicatorSelected()));
        pageIndicatorView.setUnselectedColor(
                ContextCompat.getColor(mContext, mList.getColorIndicatorUnselected()));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

}
