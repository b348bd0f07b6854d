/*
 * Base adapter for grids that keeps a context, an inflater and an item list of type T, and leaves
 * building each cell to subclasses through getView. Count and item lookups read mItemsList and
 * treat a null list as empty, so after setContext drops the list the grid shows nothing until
 * setmItemsList supplies a new one.
 */
package es.brararex.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseGridAdapter<T> extends BaseAdapter {

    private final static String LOGTAG = "BaseGridAdapter";

    protected Context context;
    protected ArrayList<T> mItemsList = null;
    protected LayoutInflater mInflater;

    public BaseGridAdapter() {}

    public BaseGridAdapter(Context context, ArrayList<T> itemsList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mItemsList = itemsList;
    }

    /**
     * Establecemos el contexto dinámicamente y descartamos los datos anteriores.
     */
    public void setContext(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemsList = null; //Limpiamos el anterior
    }

    @Override
    public int getCount() {
        // A null list, as after setContext or the no-argument constructor, counts as zero items.
        if (mItemsList != null)
            return mItemsList.size();
        else
            return 0;
    }

    public abstract static class ViewHolder {
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);


    public ArrayList<T> getmItemsList() {
        return mItemsList;
    }

    public void setmItemsList(ArrayList<T> mItemsList) {
        this.mItemsList = mItemsList;
    }

    @Override
    public T getItem(int position) {
        // Returns null for a negative position or a null list, but a position at or past the size
        // still throws IndexOutOfBoundsException from ArrayList.get.
        if (mItemsList != null && position >= 0) {
            return mItemsList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when it moves in the list.
        return position;
    }
}
