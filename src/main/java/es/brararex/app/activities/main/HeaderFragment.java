/*
 * Inflates the drawer header layout as this fragment's whole view; false leaves adding it to the
 * container to the framework.
 */
package es.brararex.app.activities.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.brararex.app.R;
import es.brararex.base.fragments.BaseSpiceFragment;

/**
 * Drawer header with the app logo; declared in activity_main.
 */
public class HeaderFragment extends BaseSpiceFragment {
	public static final String LOGTAG = "HeaderFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_header_drawer, container, false);
	}
}
