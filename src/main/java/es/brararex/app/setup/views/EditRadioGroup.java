/*
 * Adds EditRadio rows to the container from R.layout.edit_radio_group and makes checking one row
 * uncheck the others. Rows report checks either through onCheckedChanged or, when their edit field
 * is clicked, by calling marcar directly. marcar walks the stored list and sets each row's checked
 * state by comparing radio ids.
 */
package es.brararex.app.setup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import es.brararex.app.R;

import java.util.ArrayList;

public class EditRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private ArrayList<EditRadio> items = new ArrayList<>();
    private LinearLayout container;

    public EditRadioGroup(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.edit_radio_group, this, true);
        container = findViewById(R.id.container);
    }

    public EditRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.edit_radio_group, this, true);
        container = findViewById(R.id.container);
    }

    /**
     * Checks the first row before listeners are attached, so that check does not call
     * onCheckedChanged. The given list replaces the stored one, but rows from earlier calls stay
     * in the container.
     */
    public void addItems(ArrayList<EditRadio> items) {
        if(items.size() > 0){
            items.get(0).setChecked(true);
        }

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setOnCheckedChangeListener(EditRadioGroup.this);
            container.addView(items.get(i));
        }

        this.items = items;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("ID: ", "--->" + buttonView.getId());

        // Only a check calls marcar. The unchecks that marcar causes come back here with isChecked
        // false and stop.
        if (isChecked) {
            marcar(buttonView.getId());
        }
    }

    /**
     * With distinct ids, exactly one row ends up checked if radioId is present, and none if it is
     * not. Rows sharing radioId all end up checked.
     */
    public void marcar(int radioId) {
        for (int i = 0; i < items.size(); i++) {
            EditRadio item = items.get(i);

            if (item.getRadioId() != radioId) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
        }
    }

    /**
     * Returns the first checked row in list order, or null when none is checked or the list is
     * empty.
     */
    public EditRadio getChecked() {
        for (int i = 0; i < items.size(); i++) {
            EditRadio item = items.get(i);
            if (item.isChecked()) {
                return item;
            }
        }

        return null;
    }
}
