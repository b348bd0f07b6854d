/*
 * Mutable holder of a selected tab index; the constructor and setter accept any int, not only the
 * two position constants declared here.
 */
package es.brararex.base.events;

public class ChangeTabEvent
{
	public static final int TAB_POSITION_LEFT = 0;
	public static final int TAB_POSITION_RIGHT = 1;

	private int selectedTab = 0;

	public ChangeTabEvent(int selectedTab)
	{
		this.selectedTab = selectedTab;
	}

	public int getSelectedTab()
	{
		return selectedTab;
	}

	public void setSelectedTab(int selectedTab)
	{
		this.selectedTab = selectedTab;
	}

	@Override
	public String toString()
	{
		return "ChangeProfileTab{" +
				"selectedTab=" + selectedTab +
				'}';
	}
}
