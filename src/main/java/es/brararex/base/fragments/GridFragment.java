/*
 * Provides a base fragment that shows items of type S in a GridView, with an optional two-button
 * tab bar above it and page-by-page loading as the user scrolls. A subclass calls buildArgs to
 * store labels and color resources in the arguments bundle, and onCreate reads them back.
 * onCreateView inflates the layout, styles the tabs and creates the adapter by reflection from the
 * subclass's first type argument; onActivityCreated then attaches the scroll listener and resets
 * the paging counters. When scrolling reaches the last item and mNumResults reports more,
 * doRequestPrepare sets mIsLoadingMore and calls the subclass's doRequest; further pages are
 * blocked until doRequestFinish or resetPagination clears the flag.
 */
package es.brararex.base.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.base.adapters.BaseGridAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Skeleton Fragment for implementing a grid of items.
 */
public abstract class GridFragment<T extends BaseGridAdapter, S> extends BaseSpiceFragment {

    public final static String LOGTAG = "GridFragment";

    //FRAGMENT ARGS
    private static final String TAB_BUTTON_STRING_LIST_TAG = "TAB_BUTTON_STRING_LIST_TAG";
    private static final String TAB_BUTTON_COLOR_BACKGROUND_TAG = "TAB_BUTTON_COLOR_BACKGROUND_TAG";
    private static final String TAB_BUTTON_COLOR_TEXT_TAG = "TAB_BUTTON_COLOR_TEXT_TAG";
    private static final String CONTAINER_COLOR_BACKGROUND_TAG = "CONTAINER_COLOR_BACKGROUND_TAG";
    /**
     * Only the buildArgs overload that takes emptyText stores this key; when it is absent,
     * onCreate falls back to an empty string.
     */
    private static final String EMPTY_TEXT_TAG = "EMPTY_TEXT_TAG";


    /**
     * Found by id in onCreateView rather than bound, so it is null until that method runs; the
     * scroll listener is attached to it later, in onActivityCreated.
     */
    protected GridView gridView;
    @BindView(android.R.id.empty)
    protected TextView mEmptyTextView;
    @BindView(R.id.gridview_container)
    protected LinearLayout mContainer;
    @BindView(R.id.banner_container)
    protected RelativeLayout mBannerContainer;

    /**
     * Created by reflection in onCreateView and left null if instantiation throws; the scroll
     * listener checks for null before using it.
     */
    protected T mGridAdapter;
    /**
     * Pages start at 1; the scroll listener increments this before each further request, so
     * doRequest can read the page to fetch from here.
     */
    protected int mCurrentPage = 1;
    /**
     * Total result count as set by the subclass; while it is 0, lastItem < mNumResults can never
     * hold, so scrolling requests no further pages.
     */
    protected int mNumResults = 0;
    protected int mMaxPage = 0;
    protected boolean mIsAlive = false;
    /**
     * Guards against overlapping page requests: doRequestPrepare sets it, doRequestFinish and
     * resetPagination clear it, and every scroll callback checks it.
     */
    private boolean mIsLoadingMore = false;
    protected View mProgressView;
    private String[] mButtonStringList;
    private int mButtonColorBackground;
    private int mButtonColorText;
    private int mContainerColorBackground;
    private String mEmptyText;

    @BindViews({R.id.button_option1, R.id.button_option2})
    protected List<RadioButton> tabBarButtons;


    /**
     * The values are read only in onCreate, so this must run before the fragment is added; the
     * empty-text key is not stored, so the empty view shows an empty string.
     */
    static protected void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, int containerColorBackground, GridFragment fragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);
        args.putInt(CONTAINER_COLOR_BACKGROUND_TAG, containerColorBackground);

        fragment.setArguments(args);

    }


    static protected void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, int containerColorBackground, String emptyText, GridFragment fragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);
        args.putInt(CONTAINER_COLOR_BACKGROUND_TAG, containerColorBackground);
        args.putString(EMPTY_TEXT_TAG, emptyText);

        fragment.setArguments(args);

    }


    /**
     * Stores only the container color; with no tab labels the tab row is hidden, and the button
     * colors take their defaults in onCreate.
     */
    static protected void buildArgs(int containerColorBackground, GridFragment fragment) {
        Bundle args = new Bundle();
        args.putInt(CONTAINER_COLOR_BACKGROUND_TAG, containerColorBackground);

        fragment.setArguments(args);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsAlive = true;
        // This fallback applies only when the fragment has no arguments at all; when arguments
        // exist but lack the key, the transparent default on getInt applies instead.
        mContainerColorBackground = R.color.grey_dark;
        if (getArguments() != null) {
            mButtonStringList = getArguments().getStringArray(TAB_BUTTON_STRING_LIST_TAG);
            // Defaults apply key by key: the container-only buildArgs leaves these keys absent, so
            // the button drawable and white text defaults are used.
            mButtonColorBackground = getArguments().getInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, R.drawable.tab_button_purple_conf);
            mButtonColorText = getArguments().getInt(TAB_BUTTON_COLOR_TEXT_TAG, android.R.color.white);
            mContainerColorBackground = getArguments().getInt(CONTAINER_COLOR_BACKGROUND_TAG, android.R.color.transparent);
            mEmptyText = getArguments().getString(EMPTY_TEXT_TAG, "");

        }


    }

    /**
     * Shows the tab row only when labels were supplied. Labels are assigned by position, so the
     * array needs at least as many entries as there are bound buttons; extra entries are ignored.
     */
    private void setUpHeader(View rootView) {

        if (mButtonStringList != null) {
            for (int index = 0; index < tabBarButtons.size(); index++) {

                tabBarButtons.get(index).setText(mButtonStringList[index]);
                tabBarButtons.get(index).setBackgroundResource(mButtonColorBackground);
                // mButtonColorText is a color resource id resolved here against the activity,
                // while mButtonColorBackground is applied as a drawable resource.
                tabBarButtons.get(index).setTextColor(ContextCompat.getColor(getActivity(), mButtonColorText));


            }
            rootView.findViewById(R.id.tabs_layout).setVisibility(View.VISIBLE);


        } else {
            rootView.findViewById(R.id.tabs_layout).setVisibility(View.GONE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        // Binding must come before setUpHeader and the mEmptyTextView call, because it fills the
        // tab button and empty-view fields they use.
        ButterKnife.bind(this, rootView);

        setUpHeader(rootView);

        mEmptyTextView.setText(mEmptyText);


        gridView = (GridView) rootView.findViewById(R.id.gridView);
        // The GridView shows this view whenever the adapter reports no items, for example after
        // emptyList.
        gridView.setEmptyView(mEmptyTextView);
        //INFLATE ADAPTER
        try {
            // Reads T from the class's declared superclass: for class X extends
            // GridFragment<MyAdapter, Item> it yields MyAdapter. This requires the concrete class
            // to extend GridFragment directly with concrete type arguments, and T needs an
            // accessible no-argument constructor.
            mGridAdapter = (T) ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            mGridAdapter.setContext(getActivity());
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

            }
        });

        // mContainerColorBackground holds a color resource id, resolved here; its default is
        // chosen in onCreate.
        mContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), mContainerColorBackground));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so gridView has already been found and the listener can be
        // attached.
        setupOnScroll();
        resetPagination();
    }


    @Override
    public void onDestroy() {
        mIsAlive = false;
        super.onDestroy();

    }

    @OnClick({R.id.button_option1, R.id.button_option2})
    public void onTabButtonClick(RadioButton button) {

        // Both tabs reset paging and clear the grid; neither requests data here.
        resetPagination();

        switch (button.getId()) {

            case R.id.button_option1:

                Log.d(LOGTAG, "Switching to show option left");

                emptyList();
                break;

            case R.id.button_option2:

                Log.d(LOGTAG, "Switching to show option right");

                emptyList();
                break;

            default:
                Log.wtf(LOGTAG, "Unexpected tab bar button click");
                break;

        }

    }

    /**
     * Replaces the adapter's whole list and redraws; passing null has the same effect as
     * emptyList.
     */
    protected void loadData(ArrayList<S> items) {
        mGridAdapter.setmItemsList(items);
        mGridAdapter.notifyDataSetChanged();

    }

    protected void emptyList() {

        mGridAdapter.setmItemsList(null);
        mGridAdapter.notifyDataSetChanged();

    }

    /**
     * Appends a page to the adapter's existing list in place. When no list exists yet, as on the
     * first page or after emptyList, it installs the given list through loadData instead.
     */
    protected void addData(ArrayList<S> list) {
        if (mGridAdapter.getmItemsList() != null) {
            ArrayList<S> tempArray = mGridAdapter.getmItemsList();
            tempArray.addAll(list);
            mGridAdapter.setmItemsList(tempArray);
            mGridAdapter.notifyDataSetChanged();
        } else {
            loadData(list);
        }
    }

    /**
     * Returns paging to page 1 with no known total; because mNumResults becomes 0, scrolling
     * requests no more pages until the subclass sets the total again.
     */
    protected void resetPagination() {
        mCurrentPage = 1;
        mIsLoadingMore = false;
        mNumResults = 0;
        mMaxPage = 0;

    }

    protected abstract void doRequest();

    private void setupOnScroll() {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mGridAdapter == null) {
                    return;
                }

                if (mGridAdapter.getCount() == 0) {
                    return;
                }


                // Index one past the last visible item: with firstVisibleItem 10 and 6 visible,
                // lastItem is 16, which reaches a total of 16 and so counts as the end.
                final int lastItem = firstVisibleItem + visibleItemCount;

                if (visibleItemCount == 0) {
                    return;
                }

                if (mIsLoadingMore) {
                    return;
                }


                // Load the next page when the end is reached and more results remain
                if (lastItem >= totalItemCount) {
                    // Example: with 16 items shown and mNumResults of 40, 16 < 40, so page 2 is
                    // requested; once 40 are shown, 40 < 40 fails and loading stops.
                    if (lastItem < mNumResults) {
                        mCurrentPage++;

                        doRequestPrepare();

                    }
                }

            }
        });

    }

    /**
     * The flag is set before doRequest so that scroll callbacks during the request are ignored;
     * the subclass must later call doRequestFinish or resetPagination, or paging stays blocked.
     */
    protected void doRequestPrepare() {
        mIsLoadingMore = true;
        doRequest();

    }

    protected void doRequestFinish() {
        mIsLoadingMore = false;
    }

}
