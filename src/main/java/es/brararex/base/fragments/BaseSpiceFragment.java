/*
 * Adds to BaseFragment only a log tag and an mUnbinder that hides the inherited field.
 */
package es.brararex.base.fragments;

import butterknife.Unbinder;

@SuppressWarnings("unused")
public abstract class BaseSpiceFragment extends BaseFragment
{
	private static final String LOGTAG = BaseSpiceFragment.class.getSimpleName();

	protected Unbinder mUnbinder;
}
