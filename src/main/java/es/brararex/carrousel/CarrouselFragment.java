package es.brararex.carrousel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.PageIndicatorView;

/**
 * <h3>CarrouselFragment</h3>
 */
public class CarrouselFragment extends Fragment {
    public static final String LOGTAG = "CarrouselFragment";

    public static final String PAGE_KEY = "PAGE_LIST_KEY";

    // widgets
    ViewPager mPager;
    PageIndicatorView pageIndicatorView;
    View layoutPager;

    private CarrouselPageList mList;

    // contexto NO NULL necesario
    private Context mContext;

    /////////////////////// ATTACH, CREATION Y INFLATE ///////////////////////////////////

    /**
     * Creamos el newInstance pasando la lista de páginas serializada en los argumentos.
     */
    public static CarrouselFragment newInstance(CarrouselPageList pageList) {

        CarrouselFragment fragment = new CarrouselFragment();
        Bundle args = new Bundle();
        // The list travels as a JSON string in the arguments, so it is rebuilt when the fragment
        // is recreated.
        args.putString(PAGE_KEY, pageList.serialize());

        fragment.setArguments(args);
        return fragment;
    }

    public static void inflate(FragmentActivity activity, int inViewId, CarrouselPageList pageList) {
        // Uses LOGTAG as the tag, so a later call on the same container swaps out the current
        // carousel.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(inViewId, CarrouselFragment.newInstance(pageList), LOGTAG)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOGTAG, "-----------> onCreate: ");
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // Without arguments mList stays null, and setupViews then fails when it reads the
            // indicator colours.
            mList = CarrouselPageList.deserialize(getArguments().getString(PAGE_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_carrousel, container, false);

        setupViews(rootView);

        //Load image
        loadPagerImage();
        return rootView;
    }

    /**
     * Link the views to the layout
     */
    private void setupViews(View rootView) {
        mPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        layoutPager = rootView.findViewById(R.id.image_pager_layout);
        pageIndicatorView = (PageIndicatorView) rootView.findViewById(R.id.pageIndicatorView);
        // The colour getters return resource ids that are resolved here; mContext is set in
        // onAttach, which runs before this.
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(mContext, mList.getColorIndicatorSelected()));
        pageIndicatorView.setUnselectedColor(ContextCompat.getColor(mContext, mList.getColorIndicatorUnselected()));
    }

    /**
     * Setup de la view correspondiente al pager con las imágenes del carrousel
     */
    protected void loadPagerImage() {
        try {
            //adapter with the page list received in the arguments
            CarrouselPagerAdapter adapter = new CarrouselPagerAdapter(
                    getChildFragmentManager(), mList.getPages());

            //activate the visibility of the pager
            layoutPager.setVisibility(View.VISIBLE);
            //add adapter to the pager
            mPager.setAdapter(adapter);
            //number of pages on the pager
            mPager.setOffscreenPageLimit(2);

        } catch (OutOfMemoryError e) {
            Log.e(LOGTAG, "loadPagerImage: " + e);
        }

    }

    /////////////////////// FRAGMENT LIFE ///////////////////////////////////

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept because setupViews needs a context to resolve colour resources.
        mContext = context;

    }

}
