/*
 * Provides a base fragment for a list of items of type S with a clickable header, an optional
 * two-button tab bar and an empty-state view. A subclass passes tab labels, colors and empty text
 * through buildArgs, and onCreate reads them. onCreateView binds the views, styles the tabs,
 * creates the adapter by reflection from the subclass's first type argument and forwards header
 * clicks to onHeaderButtonClick. Data arrives through loadData or addData, and doRequestPrepare
 * and doRequestFinish bracket each request made by the subclass's doRequest with the
 * mIsLoadingMore flag.
 */
package es.brararex.base.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.base.adapters.BaseListClassicAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Skeleton Fragment for implementing a list
 * with option buttons at the top.
 */
public abstract class ListCategorizedFragment<T extends BaseListClassicAdapter, S> extends BaseSpiceFragment {

    private static final String LOGTAG = "ListCategorizedFragment";


    //FRAGMENT ARGS
    private static final String TAB_BUTTON_STRING_LIST_TAG = "TAB_BUTTON_STRING_LIST_TAG";
    protected static final String LIST_ID_TAG = "LIST_ID_TAG";
    /**
     * Read into mJSONparam in onCreate; neither buildArgs overload writes it, so it is set only
     * when the caller adds it to the arguments directly.
     */
    protected static final String SELECTED_ITEM_TAG = "SELECTED_ITEM_TAG";
    private static final String TAB_BUTTON_COLOR_BACKGROUND_TAG = "TAB_BUTTON_COLOR_BACKGROUND_TAG";
    private static final String TAB_BUTTON_COLOR_TEXT_TAG = "TAB_BUTTON_COLOR_TEXT_TAG";
    private static final String EMPTY_TEXT_TAG = "EMPTY_TEXT_TAG";


    /**
     * Separate from mEmptyTextView: loadData switches this view's visibility, while the text view
     * only receives mEmptyText.
     */
    @BindView(android.R.id.empty)
    protected View mEmptyView;
    @BindView(R.id.empty_text)
    protected TextView mEmptyTextView;
    @BindView(R.id.header_layout)
    protected LinearLayout mHeaderButton;
    @BindView(R.id.header_layout_title)
    protected TextView mHeaderLayoutTitle;
    @BindView(R.id.header_layout_subtitle)
    protected TextView mHeaderLayoutSubtitle;
    @BindViews({R.id.button_option1, R.id.button_option2})
    protected List<RadioButton> tabBarButtons;

    /**
     * Created by reflection in onCreateView and left null if instantiation throws.
     */
    protected T mListAdapter;
    protected int mCurrentPage = 1;
    protected boolean mIsLoadingMore = false;
    protected int mNumResults = 0;
    protected int mMaxPage = 0;
    /**
     * Inflated without a parent, so layout params from a parent are not applied at inflation time.
     */
    protected View mProgressView;
    private String[] mButtonStringList;
    private int mButtonColorBackground;
    private int mButtonColorText;
    private String mEmptyText;

    protected int mCurrentTabId;
    /**
     * The raw string stored under SELECTED_ITEM_TAG; it is null when the key is absent or there
     * are no arguments.
     */
    protected String mJSONparam;

    /**
     * Stores no empty text, so onCreate falls back to the list_empty string resource.
     */
    protected static void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, ListCategorizedFragment fragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);

        fragment.setArguments(args);

    }


    protected static void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, String emptyText, ListCategorizedFragment fragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);
        args.putString(EMPTY_TEXT_TAG, emptyText);

        fragment.setArguments(args);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mButtonStringList = getArguments().getStringArray(TAB_BUTTON_STRING_LIST_TAG);
            mButtonColorBackground = getArguments().getInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, R.drawable.tab_button_purple_conf);
            mButtonColorText = getArguments().getInt(TAB_BUTTON_COLOR_TEXT_TAG, android.R.color.white);
            // The fallback getString call runs even when the key exists; it needs an attached
            // context, which the fragment has during onCreate.
            mEmptyText = getArguments().getString(EMPTY_TEXT_TAG, getString(R.string.list_empty));
            mJSONparam = getArguments().getString(SELECTED_ITEM_TAG);
        }

        // Declares that this fragment contributes to the options menu, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);

    }

    /**
     * Same rules as in the grid fragment: the row is shown only with labels, and these are
     * assigned by position to the bound buttons.
     */
    private void setUpTabs(View rootView) {

        if (mButtonStringList != null) {
            for (int index = 0; index < tabBarButtons.size(); index++) {

                tabBarButtons.get(index).setText(mButtonStringList[index]);
                tabBarButtons.get(index).setBackgroundResource(mButtonColorBackground);
                tabBarButtons.get(index).setTextColor(ContextCompat.getColor(getActivity(), mButtonColorText));


            }
            rootView.findViewById(R.id.tabs_layout).setVisibility(View.VISIBLE);


        } else {
            rootView.findViewById(R.id.tabs_layout).setVisibility(View.GONE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_categorized, container,
                false);
        ButterKnife.bind(this, rootView);

        setUpTabs(rootView);


        // LOADER VIEW (LISTVIEW STUFF)
        mProgressView = inflater.inflate(R.layout.progress_view, null);


        // LISTVIEW
        try {
            // Reads T from the declared superclass, as in class X extends
            // ListCategorizedFragment<MyAdapter, Item>; T needs an accessible no-argument
            // constructor.
            mListAdapter = (T) ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            mListAdapter.setContext(getActivity());
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // When there are no arguments, mEmptyText is null and the text view shows nothing.
        mEmptyTextView.setText(mEmptyText);

        // Routes header clicks to the subclass hook.
        mHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderButtonClick();
            }
        });
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupOnScroll();
        // Paging starts again from page 1 each time the activity is created.
        resetPagination();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({R.id.button_option1, R.id.button_option2})
    public void onTabButtonClick(RadioButton button) {

        // Both tabs reset paging and clear the list; neither requests data here.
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
     * After replacing the list, mEmptyView is made visible when the adapter reports no items, for
     * example after loading an empty list or null.
     */
    protected void loadData(ArrayList<S> items) {
        mListAdapter.setmItemList(items);
        mListAdapter.notifyDataSetChanged();

        if (mListAdapter.isEmpty())
            mEmptyView.setVisibility(View.VISIBLE);

    }

    /**
     * Clears the adapter's list without changing mEmptyView's visibility.
     */
    protected void emptyList() {

        mListAdapter.setmItemList(null);
        mListAdapter.notifyDataSetChanged();

    }

    /**
     * Appends in place to the existing list. When none exists it delegates to loadData, which also
     * runs the empty-view check.
     */
    protected void addData(ArrayList<S> list) {
        if (mListAdapter.getmItemList() != null) {
            ArrayList<S> tempArray = mListAdapter.getmItemList();
            tempArray.addAll(list);
            mListAdapter.setmItemList(tempArray);
            mListAdapter.notifyDataSetChanged();
        } else {
            loadData(list);
        }
    }

    /**
     * With mNumResults back at 0, no total is known until the subclass sets one.
     */
    protected void resetPagination() {
        mCurrentPage = 1;
        mIsLoadingMore = false;
        mNumResults = 0;
        mMaxPage = 0;

    }

    private void setupOnScroll() {

    }


    /**
     * Sets the flag before doRequest so that code checking mIsLoadingMore can tell a request is in
     * flight.
     */
    protected void doRequestPrepare() {
        mIsLoadingMore = true;
        doRequest();

    }

    protected void doRequestFinish() {
        mIsLoadingMore = false;
    }


    protected abstract void onListItemClick(final View view, int position);

    /**
     * Called from the header layout's click listener set in onCreateView.
     */
    protected abstract void onHeaderButtonClick();

    /**
     * Called by doRequestPrepare with mIsLoadingMore already set; mCurrentPage holds the page to
     * fetch.
     */
    protected abstract void doRequest();


}
