/*
 * Builds booking rows from the list_item_bookings layout whatever mLayoutResId holds. A new row is
 * inflated once and its views are stored in a ViewHolder set as the view's tag, so recycled rows
 * skip the lookups. Each call clears the text fields and then passes the holder and position to
 * the subclass's fillInViewHolder.
 */
package es.brararex.base.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.brararex.app.R;

/**
 * Template con clases abstractas para construir ListAdapters de reservas
 */
public abstract class BaseListBookingAdapter<T> extends BaseListAdapter<T> {

    private static final String LOGTAG = "BaseListClassicAdapter";

    public static class ViewHolder {
        public LinearLayout listItem;
        public ImageView pic;
        public TextView name;
        public TextView license;
        public TextView company;
        public TextView model;
        public TextView money;
        public TextView time;
        public ImageView picRight;
    }

    /**
     * Campos específicos de rellenar por el cliente de la clase BaseListAdapter
     */
    protected abstract void fillInViewHolder(ViewHolder holder, int position);

    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied against the ListView.
            v = mInflater.inflate(R.layout.list_item_bookings, null);

            holder.listItem = ((LinearLayout) v.findViewById(R.id.list_item));
            holder.pic = ((ImageView) v.findViewById(R.id.pic));
            holder.name = (TextView) v.findViewById(R.id.name);
            holder.license = (TextView) v.findViewById(R.id.license);
            holder.company = (TextView) v.findViewById(R.id.company);
            holder.model = (TextView) v.findViewById(R.id.model);
            holder.money = (TextView) v.findViewById(R.id.money);
            holder.time = (TextView) v.findViewById(R.id.time);
            holder.picRight = ((ImageView) v.findViewById(R.id.list_item_pic_right));

            // The else branch casts this tag back, so any convertView passed in must have been
            // created by this method.
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();

        // Clearing before filling keeps a recycled row from showing the previous item's text where
        // the subclass sets nothing; only the six text views are reset here.
        cleanFields(holder);
        fillInViewHolder(holder, position);

        return v;
    }

    private void cleanFields(ViewHolder holder) {
        holder.name.setText("");
        holder.license.setText("");
        holder.company.setText("");
        holder.model.setText("");
        holder.money.setText("");
        holder.time.setText("");
    }
}
