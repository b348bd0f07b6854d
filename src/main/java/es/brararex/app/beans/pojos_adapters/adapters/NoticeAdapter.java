/*
 * Shows a list of notice Content items in a RecyclerView. Each row holds the title, the name of
 * the alert place and an icon chosen by alert type. onCreateViewHolder inflates item_notice with
 * the constructor's inflater, MyViewHolder gets its views through ButterKnife, and bind fills them
 * and sends taps to the OnItemClickListener given to the constructor. setListContent keeps the
 * caller's list itself, so removeAt also removes from that list.
 */
package es.brararex.app.beans.pojos_adapters.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.notices.Content;

import java.util.ArrayList;
import java.util.Objects;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {

    private ArrayList<Content> list_members = new ArrayList<>();
    private final LayoutInflater inflater;
    private final OnItemClickListener mListener;
    private Context mContext;
    View view;
    MyViewHolder holder;

    public NoticeAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NoticeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.item_notice, parent, false);
        holder = new NoticeAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeAdapter.MyViewHolder holder, int position) {
        holder.bind(list_members.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return list_members.size();
    }

    public void setListContent(ArrayList<Content> list_members) {
        this.list_members = list_members;
        this.notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // A position outside the list throws; otherwise every remaining row is marked as changed.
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
        // Each position is its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder ignores the type and always inflates item_notice.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View v;

        @BindView(R.id.titleNotice)
        TextView titleNotice;
        @BindView(R.id.subtitleNotice)
        TextView subtitleNotice;
        @BindView(R.id.imageNotice)
        ImageView imageNotice;

        public MyViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            v = itemView;

            // Fills the @BindView fields from the row view; they stay null until this runs.
            ButterKnife.bind(this, v);

        }

        @Override
        public void onClick(View v) {

        }

        /**
         * getAlertPlace and getAlertType must not return null here. Objects.equals makes the icon
         * choice null-safe: "Negativo" gives ic_avisos_alerta_1, and any other value, null
         * included, gives ic_avisos_alerta_2. The listener is set again on each bind, so a
         * recycled row reports its current item.
         */
        public void bind(final Content item, final OnItemClickListener listener) {

            titleNotice.setText(item.getTitle());
            subtitleNotice.setText(item.getAlertPlace().getName());

            if(Objects.equals(item.getAlertType().getType(), "Negativo")){
                imageNotice.setImageResource(R.drawable.ic_avisos_alerta_1);
            }else {
                imageNotice.setImageResource(R.drawable.ic_avisos_alerta_2);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });


        }
    }

    public interface OnItemClickListener {
        void onItemClick(Content item);
    }


}
