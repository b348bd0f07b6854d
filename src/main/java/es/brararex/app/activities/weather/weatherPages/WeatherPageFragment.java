/*
 * Displays one WeatherPage. newInstance serializes the page into the fragment's argument Bundle
 * under PAGE_KEY, and onCreate reads that string back into mPage. onAttach keeps the Context, and
 * onCreateView inflates the layout, binds the view fields with ButterKnife and calls setInfo to
 * copy the page's values into them. The fragment lifecycle runs onAttach, then onCreate, then
 * onCreateView, so both mPage and mContext are set by the time setInfo reads them.
 */
package es.brararex.app.activities.weather.weatherPages;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.brararex.app.R;

public class WeatherPageFragment extends Fragment {
    private static final String LOGTAG = WeatherPageFragment.class.getSimpleName();
    private WeatherPage mPage;
    /**
     * Bundle key shared by newInstance, which writes the JSON string, and onCreate, which reads
     * it.
     */
    private static final String PAGE_KEY = "PAGE_LIST_KEY";
    /**
     * Set in onAttach and used by setInfo to resolve drawable resource ids.
     */
    private Context mContext;

    @BindView(R.id.weatherImage)
    public ImageView mImageView;
    @BindView(R.id.temperatureText)
    public TextView mTemperature;
    @BindView(R.id.cloudlyText)
    public TextView mCloudly;
    @BindView(R.id.humidityText)
    public TextView mHumidity;
    @BindView(R.id.windText)
    public TextView mWind;
    @BindView(R.id.dayText)
    public TextView mDay;

    @BindView(R.id.arrow9)
    public ImageView imageArrow9;
    @BindView(R.id.arrow12)
    public ImageView imageArrow12;
    @BindView(R.id.arrow15)
    public ImageView imageArrow15;
    @BindView(R.id.arrow18)
    public ImageView imageArrow18;
    @BindView(R.id.arrow21)
    public ImageView imageArrow21;

    @BindView(R.id.hour9Image)
    public ImageView mhour9Image;
    @BindView(R.id.hour12Image)
    public ImageView mhour12Image;
    @BindView(R.id.hour15Image)
    public ImageView mhour15Image;
    @BindView(R.id.hour18Image)
    public ImageView mhour18Image;
    @BindView(R.id.hour21Image)
    public ImageView mhour21Image;

    public WeatherPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or with the key absent, pagedata is null and deserialize returns an
        // empty page whose image ids are all 0.
        String pagedata = args != null ? args.getString(PAGE_KEY) : null;
        mPage = WeatherPage.deserialize(pagedata);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_weather_page, container, false);
        // Binding must happen before setInfo, because every view field is null until bind assigns
        // it.
        ButterKnife.bind(this, rootView);
        setInfo();

        return rootView;
    }

    /**
     * Uses only imageWeatherResource for the main image, never imageWeatherUrl, and resolves every
     * image id through mContext. It therefore needs mPage and mContext set and the views already
     * bound.
     */
    public void setInfo() {
        mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getImageWeatherResource()));
        mTemperature.setText(mPage.getTemperature());
        mCloudly.setText(mPage.getCloudly());
        mHumidity.setText(mPage.getHumidity());
        mWind.setText(mPage.getWind());
        mDay.setText(mPage.getDay());

        // Each arrow is turned by that hour's wind value plus 180 degrees. For example, a wind
        // value of 90 gives a rotation of 270.
        imageArrow9.setRotation(mPage.getHour9Wind() + 180);
        imageArrow12.setRotation(mPage.getHour12Wind() + 180);
        imageArrow15.setRotation(mPage.getHour15Wind() + 180);
        imageArrow18.setRotation(mPage.getHour18Wind() + 180);
        imageArrow21.setRotation(mPage.getHour21Wind() + 180);

        mhour9Image.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getHour9Image()));
        mhour12Image.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getHour12Image()));
        mhour15Image.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getHour15Image()));
        mhour18Image.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getHour18Image()));
        mhour21Image.setImageDrawable(ContextCompat.getDrawable(mContext, mPage.getHour21Image()));
    }

    /**
     * Use this instead of the constructor so the page travels in the arguments. The fragment keeps
     * its arguments, so onCreate can rebuild mPage when the fragment is recreated.
     */
    public static WeatherPageFragment newInstance(WeatherPage page) {
        WeatherPageFragment fragment = new WeatherPageFragment();
        Bundle args = new Bundle();
        args.putString(PAGE_KEY, page.serialize());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
