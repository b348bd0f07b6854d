/*
 * Shows a list of HomePojo items in a RecyclerView: the first row uses a header layout and every
 * later row a body layout, each with a title and an image resource. getItemViewType picks the type
 * from the position, and onCreateViewHolder inflates the matching layout. onBindViewHolder passes
 * the item and the constructor's click listener to MyViewHolder.bind, which fills the views and
 * reports taps through OnItemClickListener. setListContent replaces the list and removeAt drops
 * one row. GridAutofitLayoutManager is a grid layout manager that works out its column count from
 * the available space and a fixed column width.
 */
package es.brararex.app.beans.pojos_adapters.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.HomePojo;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private ArrayList<HomePojo> list_members = new ArrayList<>();
    private final LayoutInflater inflater;
    private final OnItemClickListener mListener;
    private Context mContext;
    View view;
    MyViewHolder holder;

    public static final int HEADER_HOLDER = 0;
    public static final int BODY_HOLDER = 1;

    public HomeAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        // Both layouts must hold views with the ids titleHome and imageHome, because MyViewHolder
        // looks up both whatever the type.
        switch (viewType) {
            case HEADER_HOLDER:
                layout = R.layout.item_home_h;
                break;
            case BODY_HOLDER:
                layout = R.layout.item_home_b;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        holder = new HomeAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(HomeAdapter.MyViewHolder holder, int position) {
        holder.bind(list_members.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return list_members.size();
    }

    /**
     * Keeps the given list itself, not a copy, so removeAt later removes from the caller's list.
     * Any change made to that list from outside needs another notify call before it shows.
     */
    public void setListContent(ArrayList<HomePojo> list_members) {
        this.list_members = list_members;
        this.notifyDataSetChanged();
    }

    /**
     * A position outside the list makes ArrayList.remove throw before anything is notified. Every
     * remaining row is then marked as changed, not only the rows after the gap.
     */
    public void removeAt(int position) {
        list_members.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, list_members.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return HEADER_HOLDER;
            default:
                return BODY_HOLDER;
        }
    }

    /**
     * Holds the title and image views of one row. The click listener it sets on itself in the
     * constructor is replaced by the one set in bind, so its own onClick does not receive row taps
     * once a row is bound.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View v;
        TextView titleHome;
        ImageView imageHome;

        public MyViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            v = itemView;
            titleHome = itemView.findViewById(R.id.titleHome);
            imageHome = itemView.findViewById(R.id.imageHome);

        }

        @Override
        public void onClick(View v) {

        }

        /**
         * getImageHome must return a drawable resource id. A fresh click listener is set on every
         * bind, so a recycled row reports the item it shows now rather than an earlier one.
         */
        public void bind(final HomePojo item, final OnItemClickListener listener) {

            titleHome.setText(item.getTitleHome());
            imageHome.setImageResource(item.getImageHome());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });


        }
    }

    public static class GridAutofitLayoutManager extends GridLayoutManager {

        private int mColumnWidth;
        /**
         * Starts true so that the first layout computes the span count.
         */
        private boolean mColumnWidthChanged = true;

        public GridAutofitLayoutManager(Context context, int columnWidth) {
            /* Initially set spanCount to 1, will be changed automatically later. */
            super(context, 1);
            setColumnWidth(checkedColumnWidth(context, columnWidth));
        }

        public GridAutofitLayoutManager(Context context, int columnWidth, int orientation, boolean reverseLayout) {
            /* Initially set spanCount to 1, will be changed automatically later. */
            super(context, 1, orientation, reverseLayout);
            setColumnWidth(checkedColumnWidth(context, columnWidth));
        }

        /**
         * A width of zero or less becomes 48dp in pixels; at a display density of 3.0 that is 144
         * px.
         */
        private int checkedColumnWidth(Context context, int columnWidth) {
            if (columnWidth <= 0) {
                /* Set default columnWidth value (48dp here). */
                columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                        context.getResources().getDisplayMetrics());
            }
            return columnWidth;
        }

        /**
         * Ignores widths of zero or less and repeats of the current width. Only a real change
         * marks the span count to be recomputed at the next layout.
         */
        public void setColumnWidth(int newColumnWidth) {
            if (newColumnWidth > 0 && newColumnWidth != mColumnWidth) {
                mColumnWidth = newColumnWidth;
                mColumnWidthChanged = true;
            }
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The span count is recomputed only after the column width changes, so a change in the
            // view's size alone leaves it as it was. The count is the usable length across the
            // scroll direction divided by the column width, with a floor of 1. For example, a
            // vertical list 1080 px wide with 20 px padding on each side and 300 px columns gives
            // 1040 / 300 = 3 columns.
            if (mColumnWidthChanged && mColumnWidth > 0) {
                int totalSpace;
                if (getOrientation() == RecyclerView.VERTICAL) {
                    totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
                } else {
                    totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
                }
                int spanCount = Math.max(1, totalSpace / mColumnWidth);
                setSpanCount(spanCount);
                mColumnWidthChanged = false;
            }
            super.onLayoutChildren(recycler, state);
        }
    }

    /**
     * Receives the HomePojo bound to the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(HomePojo item);
    }
}
