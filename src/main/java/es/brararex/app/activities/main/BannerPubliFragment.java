/*
 * Shows a sponsor banner image and opens its link when tapped. On each resume, unless the user is
 * premium, it fetches the current banner over Retrofit, builds the image address from the base
 * URL, a fixed media path and the returned file name, and loads it with Picasso over a
 * placeholder. A failed request shows the placeholder, and a tap opens the returned link or, while
 * none has arrived, a default address.
 */
package es.brararex.app.activities.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.publicity.PublicityResponse;
import es.brararex.app.setup.AppPreferences;
import es.brararex.app.setup.AppRequests;
import es.brararex.base.api.services.BrararexApi;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.widgets.BrararexIntents;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerPubliFragment extends BaseFragment {

    public static final String LOGTAG = "BannerPubli";
    @BindView(R.id.resourceBanner)
    ImageView resourceBanner;
    /**
     * Set in onAttach; used for the API service, Picasso and the placeholder drawable.
     */
    Context mContext;
    private View mRootView;
    private OnFragmentInteractionListener mListener;
    /**
     * Stays null until a response arrives; onClickBanner uses mUrlToOpenDefault while it is null.
     */
    private String mUrlToOpen;
    private String mUrlToOpenDefault = "http://www.banner-sponsor.example/";
    private String mUrlImageToLoad;
    private int mPlaceHolderImage = R.drawable.img_trasmapi_banner;

    public BannerPubliFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_banner_publi, container, false);
        ButterKnife.bind(this, mRootView);
        Log.d(LOGTAG, "onCreateView: Banner!");
        return mRootView;
    }


    public void onResume() {
        super.onResume();
        Log.d(LOGTAG, "onResume: Banner!");
        // Premium users trigger no request, so the banner keeps the layout's image and a tap opens
        // the default link.
        if (!AppPreferences.isPremium()) requestPublicity();
    }

    void requestPublicity() {
        BrararexApi.getApiService(mContext)
                .requestPublicityBanner()
                .enqueue(new retrofit2.Callback<PublicityResponse>() {
                    @Override
                    public void onResponse(Call<PublicityResponse> call, Response<PublicityResponse> response) {
                        // Retrofit gives a null body for non-success statuses, and in that case
                        // the view is left unchanged.
                        if (response.body() != null) {
                            String publiToLoad = response.body().getPublicity().getImage();
                            mUrlImageToLoad = String.format("%s%s%s", AppRequests.getBaseUrl(), "/media/images/publicity/", publiToLoad);
                            mPlaceHolderImage = R.drawable.img_trasmapi_banner;
                            mUrlToOpen = response.body().getPublicity().getLink();
                            if (!mUrlImageToLoad.isEmpty()) {
                                Picasso.with(mContext).load(mUrlImageToLoad)
                                        .placeholder(mContext.getDrawable(mPlaceHolderImage))
                                        .into(resourceBanner);
                            } else {
                                resourceBanner.setImageResource(mPlaceHolderImage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicityResponse> call, Throwable t) {
                        // A network or parsing failure shows the bundled placeholder image.
                        resourceBanner.setImageResource(mPlaceHolderImage);
                    }
                });
    }

    @OnClick(R.id.resourceBanner)
    void onClickBanner() {
        if (mUrlToOpen != null) {
            BrararexIntents.openUrl(getActivity(), mUrlToOpen);
        } else {
            BrararexIntents.openUrl(getActivity(), mUrlToOpenDefault);
        }
    }

    /**
     * Paints the view in a fully opaque colour whose red, green and blue parts are each drawn
     * uniformly from 0 to 255.
     */
    void randomBackgroundColor(View v) {
        Random rnd = new Random();
        v.setBackgroundColor(Color.argb(255, (rnd.nextInt(256)), rnd.nextInt(256), rnd.nextInt(256)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
