/*
 * Inflates R.layout.item_radio into itself to combine a RadioButton and an EditText into one
 * selectable row of an EditRadioGroup. The checked state and the id that the group matches on both
 * live on the radio button. The label lives either in the button text or in the edit field hint,
 * depending on which one is visible. Clicking the edit field calls onClick, which asks the group
 * given to setRadioGroup to check this row.
 */
package es.brararex.app.setup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import es.brararex.app.R;

public class EditRadio extends LinearLayout implements View.OnClickListener {

    private RadioButton radioButton;
    private EditText editText;
    private EditRadioGroup radioGroup;

    /**
     * Both constructors inflate the same layout and register this view as the edit field's click
     * listener, so a change to one must be made in the other.
     */
    public EditRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_radio, this, true);
        radioButton = (RadioButton) findViewById(R.id.radio);
        editText = (EditText) findViewById(R.id.et);
        editText.setOnClickListener(EditRadio.this);
    }

    public EditRadio(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_radio, this, true);
        radioButton = (RadioButton) findViewById(R.id.radio);
        editText = (EditText) findViewById(R.id.et);
        editText.setOnClickListener(EditRadio.this);
    }

    public void setRadioGroup(EditRadioGroup group) {
        radioGroup = group;
    }

    /**
     * The group compares rows by this id, so each row in a group needs a distinct one.
     */
    public void setRadioId(int id) {
        radioButton.setId(id);
    }

    public int getRadioId() {
        return radioButton.getId();
    }

    /**
     * When the edit field is VISIBLE, the text becomes its hint and the radio label is cleared;
     * otherwise it becomes the radio label. Set visibility before calling this.
     */
    public void setText(String s) {
        if(editText.getVisibility() == VISIBLE) {
            editText.setHint(s);
            radioButton.setText("");
        } else {
            radioButton.setText(s);
        }

    }

    public void setHint(String s) {
        editText.setHint(s);
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    /**
     * Returns the radio label only when the edit field is GONE. When the field is VISIBLE or
     * INVISIBLE, this returns the typed text, even if it is empty.
     */
    public CharSequence getText() {
        if(editText.getVisibility() == GONE) {
                return radioButton.getText();
        } else {
            return editText.getText().toString();
        }
    }

    public String getTextEdit(){
        return  editText.getText().toString();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        radioButton.setOnCheckedChangeListener(listener);
    }

    /**
     * Replaces the edit field's listener, which is this view by default, so clicks stop reaching
     * onClick and no longer tell the group to check this row.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        editText.setOnClickListener(l);
    }

    public void setVisibilityRadio(int visibility){
        radioButton.setVisibility(visibility);
    }

    public void setVisibilityEdit(int visibility){
        editText.setVisibility(visibility);
    }

    public int getVisibilityRadio(){
        return  radioButton.getVisibility();
    }

    public int getVisibilityEdit(){
        return editText.getVisibility();
    }

    @Override
    public void onClick(View v) {
        radioGroup.marcar(radioButton.getId());
    }
}
