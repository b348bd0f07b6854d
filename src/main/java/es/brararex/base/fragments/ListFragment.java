/*
 * Abstract list screen base: arguments packed by buildArgs are read in onCreate, then onCreateView
 * picks a container layout from the item layout id, binds views, sets up an optional two-button
 * tab header and builds the adapter by reflection from the subclass's first type argument.
 * Scrolling drives both the search bar's visibility and page-by-page loading. When the last row is
 * on screen and pages remain, mCurrentPage is bumped and doRequestPrepare sets mIsLoadingMore
 * before calling the subclass's doRequest, which has to call doRequestFinish before another page
 * can start. Subclasses feed results through loadData, addData and emptyList, which replace,
 * append to or clear the adapter's list.
 */
package es.brararex.base.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.base.adapters.BaseListAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the adapter class, created with newInstance so it needs an accessible no-argument
 * constructor; S is the item type that loadData and addData take.
 */
public abstract class ListFragment<T extends BaseListAdapter,S> extends BaseListFragment {

    private static final String LOGTAG = ListFragment.class.getSimpleName();

    protected static final String LIST_ID_TAG = "LIST_ID_TAG";

    private static final String TAB_BUTTON_STRING_LIST_TAG = "TAB_BUTTON_STRING_LIST_TAG";
    private static final String TAB_BUTTON_COLOR_BACKGROUND_TAG = "TAB_BUTTON_COLOR_BACKGROUND_TAG";
    private static final String TAB_BUTTON_COLOR_TEXT_TAG = "TAB_BUTTON_COLOR_TEXT_TAG";

    protected static final String EMPTY_TEXT_TAG = "EMPTY_TEXT_TAG";

    protected static final String LIST_ITEM_ID_TAG = "LIST_ITEM_ID_TAG";

    protected int mCurrentTabId;

    private String[] mButtonStringList;
    private int mButtonColorBackground;
    private int mButtonColorText;
    /**
     * Card layout by default and as the fallback when the arguments lack LIST_ITEM_ID_TAG;
     * onCreateView switches on this value to choose the container layout.
     */
    private int mLayoutResId = R.layout.list_item_card_old;

    @BindView(R.id.empty_text) protected TextView mEmptyTextView;

    @BindViews({ R.id.button_option1, R.id.button_option2 })
    protected List<RadioButton> tabBarButtons;

    private String mEmptyText;

    protected T mListAdapter;

    protected View mProgressView;

    // Busquedas
    protected LinearLayout mSearchContainer;
    protected TextView mButtonSearch;
    protected Button mButtonSearchAdvanced;

    // Pagination
    protected int mCurrentPage = 1;
    protected boolean mIsLoadingMore = false;
    protected int mNumResults = 0;
    /**
     * Stays at zero until something sets it; since mCurrentPage starts at 1, paging in onScroll
     * only starts once this is at least 2 and mNumResults exceeds the rows shown.
     */
    protected int mMaxPage = 0;

    /**
     * Each overload writes a fresh Bundle, so a later call replaces the earlier arguments rather
     * than merging, and any key left out falls back to its default in onCreate.
     */
    protected static void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, ListFragment listFragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);

        listFragment.setArguments(args);
    }

    protected static void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, String emptyText, ListFragment listFragment) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);
        args.putString(EMPTY_TEXT_TAG, emptyText);

        listFragment.setArguments(args);
    }

    /**
     * Only this overload stores the item layout id, which also decides the container layout and
     * the adapter's row layout.
     */
    protected static void buildArgs(String[] buttonStringList, int buttonColorBackground, int buttonColorText, String emptyText, ListFragment listFragment, int layoutItemId) {
        Bundle args = new Bundle();
        args.putStringArray(TAB_BUTTON_STRING_LIST_TAG, buttonStringList);
        args.putInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, buttonColorBackground);
        args.putInt(TAB_BUTTON_COLOR_TEXT_TAG, buttonColorText);
        args.putString(EMPTY_TEXT_TAG, emptyText);
        args.putInt(LIST_ITEM_ID_TAG, layoutItemId);

        listFragment.setArguments(args);
    }

    // ------------------------------------------------------------------------
    // LifeCycle
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their declared values: no button strings, so the tabs
        // are hidden, a null empty text and the card layout.
        if (getArguments() != null) {
            mButtonStringList = getArguments().getStringArray(TAB_BUTTON_STRING_LIST_TAG);
            mButtonColorBackground = getArguments().getInt(TAB_BUTTON_COLOR_BACKGROUND_TAG, R.drawable.tab_button_purple_conf);
            mButtonColorText = getArguments().getInt(TAB_BUTTON_COLOR_TEXT_TAG, android.R.color.white);
            // Bundle.getString with a default also falls back when the stored value is null, so
            // passing a null emptyText to buildArgs still shows the list_empty string.
            mEmptyText = getArguments().getString(EMPTY_TEXT_TAG, getString(R.string.list_empty));
            mLayoutResId = getArguments().getInt(LIST_ITEM_ID_TAG, R.layout.list_item_card_old);

        }
        this.setHasOptionsMenu(true);
    }

    /**
     * Each bound button takes the string at its own index, so the array needs at least as many
     * entries as there are buttons (two); a null array hides the whole tab row instead.
     */
    private void setUpHeader(View v) {
        if (mButtonStringList != null) {
            for (int i = 0; i < tabBarButtons.size(); i++) {
                tabBarButtons.get(i).setText(mButtonStringList[i]);
                tabBarButtons.get(i).setBackgroundResource(mButtonColorBackground);
                tabBarButtons.get(i).setTextColor(ContextCompat.getColor(getActivity(), mButtonColorText));
            }
            v.findViewById(R.id.tabs_layout).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.tabs_layout).setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        // The card item layout gets the card container, while the classic layout and any other id
        // get the classic container.
        switch (mLayoutResId){
            case R.layout.list_item_card_old:
                v = inflater.inflate(R.layout.fragment_list_card, container, false);
                break;
            case R.layout.list_item_classic:
                v = inflater.inflate(R.layout.fragment_list_classic, container, false);
                break;
            default:
                v = inflater.inflate(R.layout.fragment_list_classic, container, false);
                break;
        }
        // Binding has to come before setUpHeader and the empty text, because both use the bound
        // tabBarButtons and mEmptyTextView.
        ButterKnife.bind(this, v);

        setUpHeader(v);

        // Set Empty Text
        mEmptyTextView.setText(mEmptyText);

        // Init ProgressView footer
        mProgressView = inflater.inflate(R.layout.progress_view, null);

        // Get Adapter Type
        try {
            // Reads the first type argument of the runtime class's direct generic superclass, so a
            // concrete subclass has to extend ListFragment directly with a concrete adapter type.
            // Otherwise the cast to ParameterizedType fails.
            mListAdapter = ((Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            mListAdapter.setContext(getActivity());
            mListAdapter.setLayoutItem(mLayoutResId);
            mListAdapter.setAdapterCallback(this);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Construcción barra de búsquedas
        mSearchContainer = (LinearLayout) v.findViewById(R.id.search_container);
        mButtonSearch = (TextView) v.findViewById(R.id.button_search);
        mButtonSearchAdvanced = (Button) v.findViewById(R.id.button_search_advanced);

        setListAdapter(mListAdapter);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list view exists by now, so the scroll listener can be attached; the counters are
        // reset every time this runs.
        setupOnScroll();
        resetPagination();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true consumes the long press, so it does nothing and no item click follows it.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Listeners">

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Passes only the row view and position on to the subclass's abstract handler.
        onListItemClick(v, position);
    }


    @OnClick({R.id.button_option1,R.id.button_option2})
    public void onTabButtonClick(RadioButton v) {
        // Either tab resets paging and clears the list; fetching data for the chosen tab is left
        // to the subclass.
        resetPagination();
            switch (v.getId()) {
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
            }
    }
    // </editor-fold>

    protected void loadData(ArrayList<S> data) {
        // Replaces the adapter's list with the given one and redraws it.
        mListAdapter.setmItemList(data);
        mListAdapter.notifyDataSetChanged();
    }

    protected void emptyList() {
        mListAdapter.setmItemList(null);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * On the first page (adapter list still null) the passed list becomes the adapter's list;
     * later pages are appended in place to that same list before the redraw.
     */
    protected void addData(ArrayList<S> data) {
        if (mListAdapter.getmItemList() == null) {
            loadData(data);
        } else {
            ArrayList arrayList = mListAdapter.getmItemList();
            arrayList.addAll(data);
            mListAdapter.setmItemList(arrayList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The container is shown only when requested and the search button itself is visible;
     * visibility is written only when it changes.
     */
    private void showSearch(boolean show) {

        if (show && mButtonSearch.getVisibility() == View.VISIBLE) {
            if (mSearchContainer.getVisibility() != View.VISIBLE)
                mSearchContainer.setVisibility(View.VISIBLE);
        } else {
            if (mSearchContainer.getVisibility() != View.GONE)
                mSearchContainer.setVisibility(View.GONE);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Pagination">
    protected void resetPagination() {
        mCurrentPage = 1;
        mIsLoadingMore = false;
        mNumResults = 0;
        mMaxPage = 0;
    }

    private void setupOnScroll() {
        this.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The guards skip work while there is no adapter, no items or no laid-out rows,
                // which also makes getChildAt(0) below non-null.
                if (mListAdapter == null)
                    return;

                if (mListAdapter.getCount() == 0)
                    return;

                if (visibleItemCount == 0) {
                    return;
                }

                // Index one past the last visible row: with firstVisibleItem 20 and 5 rows visible
                // this is 25, which equals a totalItemCount of 25 at the list's end.
                int lastInScreen = firstVisibleItem + visibleItemCount;

                if (mButtonSearch != null) {
                    if (firstVisibleItem == 0) {
                        boolean isEndOfList = totalItemCount <= visibleItemCount;

                        // The search bar shows only when the first row's top sits exactly at the
                        // list's top, meaning it is scrolled fully up, or when every row fits on
                        // screen.
                        showSearch(getListView().getChildAt(0).getTop() == 0 || isEndOfList);
                    }
                }
                // For example, with mNumResults 60, mMaxPage 3, page 1 and 25 rows, scrolling to
                // row 25 gives 25 >= 25, 25 < 60 and 1 < 3, so page 2 is requested; mIsLoadingMore
                // blocks repeats until doRequestFinish.
                if ((!mIsLoadingMore) && (lastInScreen >= totalItemCount) && (lastInScreen < mNumResults) && (mCurrentPage < mMaxPage)) {

                    showProgressActionBar(true);
                    // The progress footer is added only on KitKat and newer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getListView().addFooterView(mProgressView);
                    }

                    // Next page
                    mCurrentPage++;
                    doRequestPrepare();
                }
            }
        });
    }

    /**
     * The flag is set before doRequest so scroll events that arrive during the request cannot
     * start a second load.
     */
    protected void doRequestPrepare() {
        mIsLoadingMore = true;
        doRequest();
    }

    /**
     * Subclasses call this when a request completes, or no further page will ever load.
     */
    protected void doRequestFinish() {
        mIsLoadingMore = false;
    }

    protected abstract void doRequest();

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Overrides">
    protected abstract void onListItemClick(View view, int position);
    // </editor-fold>

    protected void removeItemFromList () {
        // Keeps the page count in step after a removal: 51 results becoming 50 gives ceil(50/25) =
        // 2 pages instead of 3, assuming 25 items per page.
        mNumResults--;
        mMaxPage = getMaxPage(mNumResults,25);
    }

    /**
     * Divides as doubles and rounds up, so 26 results need 2 pages, 25 need 1 and 0 need 0.
     */
    private int getMaxPage(int results, int number) {
        return (int) Math.ceil((double) results / number);
    }
}
