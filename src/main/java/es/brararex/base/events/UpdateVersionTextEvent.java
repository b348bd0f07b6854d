/*
 * Wraps one string, set at construction and replaceable later; same-package code can also read the
 * package-private field directly.
 */
package es.brararex.base.events;

public class UpdateVersionTextEvent
{
	String mStatusRegion;

	public UpdateVersionTextEvent(String mStatusRegion)
	{
		this.mStatusRegion = mStatusRegion;
	}

	public String getmStatusRegion()
	{
		return mStatusRegion;
	}

	public void setmStatusRegion(String mStatusRegion)
	{
		this.mStatusRegion = mStatusRegion;
	}
}
