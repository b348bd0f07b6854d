/*
 * Shows a single carousel page. newInstance packs the page into the arguments as JSON, onCreate
 * decodes it, and onCreateView binds the views and loads the image from a local drawable or from a
 * url through Picasso while a progress bar is shown. The host context captured in onAttach must
 * implement CarrouselPageListener, which receives the page when it is tapped. onDetach cancels any
 * pending Picasso load for the image view.
 */
package es.brararex.carrousel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * <h3>CarrouselPageFragment</h3>
 */
public class CarrouselPageFragment extends Fragment {
    private final static String LOGTAG = "CarrouselPageFragment";
    private static final String PAGE_KEY = "PAGE_LIST_KEY";

    private CarrouselPage mPage;

    // contexto NO NULL necesario
    private Context mContext;


    /**
     * Creamos el newInstance pasando la página del carrousel
     */
    public static CarrouselPageFragment newInstance(CarrouselPage page) {

        CarrouselPageFragment fragment = new CarrouselPageFragment();
        Bundle args = new Bundle();
        // The page travels as a JSON string, so the fragment can be rebuilt from its arguments
        // alone when the system recreates it.
        args.putString(PAGE_KEY, page.serialize());

        fragment.setArguments(args);
        return fragment;
    }

    //region [ Fragment Implementation ]

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serializedPage = null;
        if (getArguments() != null) {
            serializedPage = getArguments().getString(PAGE_KEY);
        }

        // A missing argument yields an empty page, whose null url takes the local drawable branch
        // in loadPictures.
        mPage = CarrouselPage.deserialize(serializedPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carrousel_page, container, false);

        // setupViews must run first, since loadPictures uses the mProgress and mImageView found
        // there.
        setupViews(rootView);
        loadPictures();

        return rootView;
    }

    //endregion

    //region [ Widgets ]
    public ProgressBar mProgress;
    public ImageView mImageView;
    public View mCarrouselView;

    private void setupViews(View rootView) {
        //region [ ImageView ]
        mImageView = (ImageView) rootView.findViewById(R.id.imageView);
        //endregion

        //region [ ProgressBar ]
        mProgress = (ProgressBar) rootView.findViewById(R.id.progressView);
        //endregion
        mCarrouselView = rootView.findViewById(R.id.carrousel_view);
        mCarrouselView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is assigned in onAttach, which runs before any view exists, so it is
                // set by the time a tap arrives.
                mListener.onClickCarrouselPage(mPage);
            }
        });
    }
    //endregion

    //load pictures

    public void loadPictures() {
        Log.d(LOGTAG, "loadPictures");

        // The progress bar is shown first and each branch below hides it again; the Picasso branch
        // does this from both callbacks.
        mProgress.setVisibility(View.VISIBLE);

        // A null or empty url uses the local drawable; other values are loaded through Picasso.
        if (TextUtils.isEmpty(mPage.getImageUrl())) {
            mImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), mPage.getImageDrawable()));
            mProgress.setVisibility(View.GONE);
        } else {
            // Picasso shows the placeholder while loading and the error drawable on failure,
            // scaling the image to fit inside the view bounds.
            Picasso.with(mContext)
                    .load(mPage.getImageUrl())
                    .centerInside()
                    .fit()
                    .placeholder(mPage.getImagePlaceHolderDrawable())
                    .error(mPage.getImageErrorDrawable())
                    .into(mImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            Log.d(LOGTAG, "Callback error");
                            mProgress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    //region [ Lifecycle interactions ]

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;

        try {
            // A host that does not implement the interface fails here at attach time instead of on
            // the first tap.
            mListener = (CarrouselPageListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement CarrouselPageListener.");
        }
    }

    @Override
    public void onDetach() {
        // Cancelling the pending request keeps a late download from setting the image or running
        // the callbacks once the fragment is detached.
        Picasso.with(mContext.getApplicationContext()).cancelRequest(mImageView);
        super.onDetach();
    }

    //endregion

    //region [ CarrouselPageListener Interface ]
    private CarrouselPageListener mListener;

    /**
     * Implemented by the host context; called with the page whose view was tapped.
     */
    public interface CarrouselPageListener {
        void onClickCarrouselPage(CarrouselPage item);
    }
    //endregion
}
