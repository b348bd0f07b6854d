/*
 * Full-screen dialog that shows a spinner with a message and can swap the spinner for yes and no
 * buttons. It is built only through newInstance, which inflates the layout, binds the views and
 * listeners and makes it non-cancelable. show and cancel toggle the cancelable flag. showButtons
 * and hideButtons switch between the spinner state and the button state.
 */
package es.brararex.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.brararex.app.R;

public class ProgressSpinnerDialog extends Dialog {

	ProgressBar progressBar;
    TextView text;
    Button btnNo;
    Button btnYes;

	/**
	 * Private, so each field is assigned only inside newInstance.
	 */
	private ProgressSpinnerDialog(Context context) {
		super(context, R.style.spinnerDialog);
	}

	public static ProgressSpinnerDialog newInstance(Context context, String text, View.OnClickListener yesListener, View.OnClickListener noListener) {
		ProgressSpinnerDialog dialog = new ProgressSpinnerDialog(context);
		dialog.setContentView(R.layout.dialog_spinner_custom);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        dialog.btnNo = (Button) dialog.findViewById(R.id.btnNo);
        dialog.btnYes = (Button) dialog.findViewById(R.id.btnYes);

        dialog.btnNo.setOnClickListener(noListener);
        dialog.btnYes.setOnClickListener(yesListener);

		dialog.text = (TextView) dialog.findViewById(R.id.text);
		// A null or empty text keeps the text already set in the layout.
		if (text != null && !text.isEmpty()) {
			dialog.text.setText(text);
		}

        dialog.setCancelable(false);
        // Runs after setContentView, so the full-screen size applies to the inflated window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return dialog;
	}

	/**
	 * No null check here, unlike newInstance.
	 */
	public void setText(String text) {
		this.text.setText(text);
	}

    @Override
    public void show() {
        // While shown, the back key cannot dismiss the dialog; only cancel or dismiss close it.
        setCancelable(false);
        super.show();
    }

    @Override
    public void cancel() {
        setCancelable(true);
        super.cancel();
    }

    public void showButtons() {
        // INVISIBLE keeps each view's space, so swapping states does not shift the layout.
        progressBar.setVisibility(View.INVISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
    }

    public void hideButtons() {
        progressBar.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.INVISIBLE);
        btnYes.setVisibility(View.INVISIBLE);
    }
}
