/*
 * Binds the image and title views of ErrorConexionFragment and wires the finish button to
 * onFinishButton; unbind reverses this and may be called only once.
 */
package es.brararex.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class ErrorConexionFragment_ViewBinding implements Unbinder
{
	private ErrorConexionFragment target;

	/**
	 * Kept so that unbind can detach the click listener.
	 */
	private View view2131230859;

	@UiThread
	public ErrorConexionFragment_ViewBinding(final ErrorConexionFragment target, View source)
	{
		this.target = target;

		View view;
		// A missing view throws IllegalStateException, whose message names the field or method.
		target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'mErrorImage'", ImageView.class);
		target.mErrorText = Utils.findRequiredViewAsType(source, R.id.titleViewText, "field 'mErrorText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.finishButton, "method 'onFinishButton'");
		view2131230859 = view;

		// Debouncing drops a click that follows another too quickly.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onFinishButton();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ErrorConexionFragment target = this.target;
		// A second unbind throws, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mErrorImage = null;
		target.mErrorText = null;

		view2131230859.setOnClickListener(null);
		view2131230859 = null;
	}
}
