/*
 * Builds classic list rows and picks one of three layouts when a row is first inflated: the
 * dynamic-height or classic layout when mLayoutResId is list_item_classic, the product transfer
 * layout, or the classic layout for any other id. Views are looked up once into a ViewHolder kept
 * as the view's tag. Each call then turns on title and subtitle scrolling, clears five text views,
 * tags the button if present with the current item, and calls the subclass's fillInViewHolder.
 */
package es.brararex.base.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.brararex.app.R;

/**
 * Template con clases abstractas para construir ListAdapters clásicos
 */
public abstract class BaseListClassicAdapter<T> extends BaseListAdapter<T> {

    private static final String LOGTAG = "BaseListClassicAdapter";

    public static class ViewHolder {
        public LinearLayout listItem;
        public ImageView pic;
        public TextView title;
        public TextView subtitle;
        public TextView price;
        public TextView right_top;
        public TextView right_bottom;
        public TextView text_bottom;
        public Button button;
        public TextView bottom2;
        public TextView bottom3;
        public ImageView picLeft;
        public ImageView picRight;
        public LinearLayout separator;
        public TextView extrasTitle;
        public TextView extras1;
        public TextView extras2;
        public View estimateBox;
    }

    /**
     * Campos específicos de rellenar por el cliente de la clase BaseListAdapter
     */
    protected abstract void fillInViewHolder(ViewHolder holder, int position);

    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            // The layout is chosen only for new rows, and a recycled convertView keeps the layout
            // it was inflated with. Changing mLayoutResId or mDynamicHeight therefore affects only
            // rows inflated afterwards. Example: with mLayoutResId set to list_item_classic and
            // mDynamicHeight true, new rows use list_item_dynamic_height.
            if (mLayoutResId == R.layout.list_item_classic) {
                if (mDynamicHeight)
                    v = mInflater.inflate(R.layout.list_item_dynamic_height, null);
                else
                    v = mInflater.inflate(R.layout.list_item_classic, null);
            } else if (mLayoutResId == R.layout.list_item_product_transfer) {
                v = mInflater.inflate(R.layout.list_item_product_transfer, null);
            } else {
                // Any other id lands here, including the list_item_card_old default from
                // BaseListAdapter.
                v = mInflater.inflate(R.layout.list_item_classic, null);
            }

            // findViewById returns null for an id the chosen layout lacks, so such fields stay
            // null. Only button is null-checked below, so the title, subtitle, bottom2, bottom3
            // and bottom views that are reset later must exist in every layout used.
            holder.listItem = ((LinearLayout) v.findViewById(R.id.list_item));
            holder.pic = ((ImageView) v.findViewById(R.id.list_item_pic));
            holder.title = ((TextView) v.findViewById(R.id.list_item_title));
            holder.subtitle = ((TextView) v.findViewById(R.id.list_item_subtitle));
            // price and text_bottom are looked up by the same id, so they hold the same view, and
            // clearing text_bottom below also clears the price.
            holder.price = ((TextView) v.findViewById(R.id.list_item_bottom));
            holder.bottom2 = ((TextView) v.findViewById(R.id.list_item_bottom2));
            holder.bottom3 = ((TextView) v.findViewById(R.id.list_item_bottom3));
            holder.right_top = ((TextView) v.findViewById(R.id.list_item_right_top));
            holder.right_bottom = ((TextView) v.findViewById(R.id.list_item_right_bottom));
            holder.text_bottom = ((TextView) v.findViewById(R.id.list_item_bottom));
            holder.button = (Button) v.findViewById(R.id.list_item_button);
            holder.picLeft = ((ImageView) v.findViewById(R.id.list_item_pic_left));
            holder.picRight = ((ImageView) v.findViewById(R.id.list_item_pic_right));
            holder.separator = (LinearLayout) v.findViewById(R.id.separator);
            holder.extrasTitle = ((TextView) v.findViewById(R.id.extras_title));
            holder.extras1 = ((TextView) v.findViewById(R.id.extras_money));
            holder.extras2 = ((TextView) v.findViewById(R.id.extras_time));
            holder.estimateBox = v.findViewById(R.id.estimate_box);

            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();

        //Activamos el desplazamiento horizontal del texto
        holder.title.setHorizontallyScrolling(true);
        // Selecting the title and subtitle lets long text scroll as a marquee, which TextView runs
        // only on a selected view.
        holder.title.setSelected(true);

        holder.subtitle.setHorizontallyScrolling(true);
        holder.subtitle.setSelected(true);

        // Reset before filling so a recycled row loses the old item's text; when the layout has a
        // button, it then gets the current item as its tag.
        holder.title.setText("");
        holder.subtitle.setText("");
        holder.bottom2.setText("");
        holder.bottom3.setText("");
        holder.text_bottom.setText("");

        //Atachamos el item como valor del botón teniendo en cuenta la posición
        if (holder.button != null)
            holder.button.setTag(mItemList.get(position));

        // Called last so the subclass's values replace the cleared fields and the defaults set
        // above.
        fillInViewHolder(holder, position);

        return v;
    }
}
