/*
 * Common base for the card, classic and booking list adapters. It holds the inflater, context and
 * item list they build rows from, plus settings such as the layout id and dynamic-height flag that
 * BaseListClassicAdapter reads when inflating. A fragment can be attached as click callback
 * through setAdapterCallback. setContext replaces the inflater and drops the list, so setmItemList
 * must follow before rows are shown again.
 */
package es.brararex.base.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import es.brararex.app.R;

import java.util.ArrayList;

/**
 * Esta clase se usa para construir listas de items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final static String LOGTAG = "BaseListAdapter";

    // The fragment must implement this callback
    public interface AdapterCallback<T> {
        void onMethodCallback(int position, ImageButton button);
    }

    protected final int MAX_LENGTH_SUBTITLE = 50;

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected ArrayList<T> mItemList = null;
    protected boolean mDynamicHeight = false;
    /**
     * BaseListClassicAdapter treats any id other than the two it checks, this default included, as
     * its classic layout.
     */
    protected int mLayoutResId = R.layout.list_item_card_old; //Default
    protected int mListId = -1;

    protected AdapterCallback<T> mAdapterCallback;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context, ArrayList<T> itemList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mItemList = itemList;
    }

    /**
     * Establecemos el contexto dinámicamente y descartamos los datos anteriores.
     */
    public void setContext(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemList = null; //Limpiamos el anterior
    }

    /**
     * Setear el layout del item
     */
    public void setLayoutItem(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    public void setListId(int id) {
        this.mListId = id;
    }

    //el fragmento debe implementar AdapterCallback
    public void setAdapterCallback(Fragment fragmentInstance) {
        try {
            // Only the cast to AdapterCallback is checked at runtime, as the type argument is
            // erased. A fragment that does not implement it ends up in the catch, which logs and
            // leaves any earlier callback in place.
            this.mAdapterCallback = (AdapterCallback<T>) fragmentInstance;
        } catch (ClassCastException e) {
            Log.w(LOGTAG, "Fragment must implement AdapterCallback if you need button inside adapter item.");
        }
    }

    @Override
    public int getCount() {
        if (mItemList != null)
            return mItemList.size();
        else
            return 0;
    }

    public ArrayList<T> getmItemList() {
        return mItemList;
    }

    public void setmItemList(ArrayList<T> mItemList) {
        this.mItemList = mItemList;
    }

    @Override
    public T getItem(int position) {
        // Requires a list to be set and a position in 0..size-1. Unlike getCount there is no null
        // check here, so a null list throws NullPointerException.
        return mItemList.get(position);
    }

    public void setItem(int position, T object) {
        // Replaces the element in the shared list in place; the view is not told to refresh, and
        // position must be inside the current list.
        this.mItemList.set(position, object);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
