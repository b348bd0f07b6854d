/*
 * Builds card rows from list_item_card_old with four action image buttons, regardless of
 * mLayoutResId. A new row is inflated and its views are cached in a ViewHolder stored as the
 * view's tag. Every call then resets the title, subtitle and right text, tags each button with the
 * item at the position, and lets the subclass's fillInViewHolder set the contents.
 */
package es.brararex.base.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.R;

/**
 * Template con clases abstractas para construir ListAdapters con cartas
 */
public abstract class BaseListCardAdapter<T> extends BaseListAdapter<T> {

  private static final String LOGTAG = "BaseListCardAdapter";

  public static class ViewHolder {
    ImageView pic;
    TextView title;
    TextView subtitle;
    TextView text_right;
    ImageButton button_share;
    ImageButton button_notification;
    ImageButton button_favorite;
    ImageButton button_agendar;
  }

// Los campos concretos que se sobreescriben los define el cliente de la clase BaseListAdapter
  protected abstract void fillInViewHolder(ViewHolder holder, int position);

  public View getView(final int position, View convertView, ViewGroup parent) {

    View v = convertView;
    ViewHolder holder;

    if (convertView == null) {
      holder = new ViewHolder();
      v = mInflater.inflate(R.layout.list_item_card_old, null);

//    Update list item
      holder.pic = ((ImageView) v.findViewById(R.id.list_item_pic));
      holder.title = ((TextView) v.findViewById(R.id.list_item_title));
      holder.subtitle = ((TextView) v.findViewById(R.id.list_item_subtitle));
      holder.text_right = ((TextView) v.findViewById(R.id.list_item_right));
      holder.button_share = (ImageButton) v.findViewById(R.id.list_item_button_share);
      holder.button_notification = (ImageButton) v.findViewById(R.id.list_item_button_notification);
      holder.button_favorite = (ImageButton) v.findViewById(R.id.list_item_button_fav);
      holder.button_agendar = (ImageButton) v.findViewById(R.id.list_item_button_agendar);

      v.setTag(holder);
    } else
      holder = (ViewHolder) v.getTag();

    //Activamos el desplazamiento horizontal del texto
    holder.title.setHorizontallyScrolling(true);
    // A TextView's marquee only runs while it is selected, so selecting the title, with horizontal
    // scrolling on, lets long text scroll if the layout enables marquee.
    holder.title.setSelected(true);

    holder.subtitle.setHorizontallyScrolling(true);
    holder.subtitle.setSelected(true);

    // Resets text so a recycled row shows nothing of its previous item unless fillInViewHolder
    // sets it.
    holder.title.setText("");
    holder.subtitle.setText("");
    holder.text_right.setText("");

    //Extraemos el item con la posición
    holder.button_share.setTag(mItemList.get(position));
    // The tags are set on every call, not only on inflation, because a recycled row now stands for
    // a different position. Each button thus carries its current row's item, and position must be
    // within mItemList.
    holder.button_notification.setTag(mItemList.get(position));
    holder.button_favorite.setTag(mItemList.get(position));
    holder.button_agendar.setTag(mItemList.get(position));

    fillInViewHolder(holder, position);

    return v;
  }
}
