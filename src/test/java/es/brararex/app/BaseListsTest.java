/*
 * Drives the base library's grid, paged list and categorized list fragments inside a small host
 * activity, with adapters and subclasses written as a library user would. Each fragment subclass
 * records its doRequest calls or clicks in a list instead of loading anything, and its show helper
 * feeds items straight into the result count and addData. The tests commit a fragment
 * synchronously, advance the main looper so views lay out, then assert on views found by id, on
 * the recorded events and on what a tab click leaves in the adapter.
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import es.brararex.base.adapters.BaseGridAdapter;
import es.brararex.base.adapters.BaseListClassicAdapter;
import es.brararex.base.fragments.GridFragment;
import es.brararex.base.fragments.ListCategorizedFragment;
import es.brararex.base.fragments.ListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The grid and list fragments of the base library, each with an adapter as its users write one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BaseListsTest {

    /**
     * Labels of the two tabs every fragment is built with; assertTabsIn finds the second by its
     * text, Sur.
     */
    private static final String[] TABS = {"Norte", "Sur"};

    /** A screen with the action bar's progress spinner and a fragment container. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout screen = new LinearLayout(this);
            screen.setOrientation(LinearLayout.VERTICAL);
            ProgressBar spinner = new ProgressBar(this);
            spinner.setId(R.id.progress_spinner);
            screen.addView(spinner);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.container);
            // Height 0 with weight 1 gives the container all the height left under the spinner, so
            // fragments get a real size to lay out in.
            screen.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(screen);
        }
    }

    public static class Cells extends BaseGridAdapter<String> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new text cell on every call, convertView unused, so child 1 holds the second item
            // and the tests read its text directly.
            TextView cell = new TextView(context);
            cell.setText(getItem(position));
            return cell;
        }
    }

    public static class Rows extends BaseListClassicAdapter<String> {
        @Override
        protected void fillInViewHolder(ViewHolder holder, int position) {
            // Only the classic row's title is filled; the tests read it back through
            // R.id.list_item_title.
            holder.title.setText(getItem(position));
        }
    }

    public static class Grid extends GridFragment<Cells, String> {
        final List<Integer> requests = new ArrayList<>();

        public Grid() {
            // The two colours are checked later as the tab text colour and the grid container's
            // background.
            buildArgs(TABS, R.drawable.tab_button_purple_conf, R.color.white, R.color.colorPrimary, this);
        }

        void show(int total, String... items) {
            // mNumResults is the total the grid works toward: with 5 expected and 3 shown it asks
            // for page 2, with all 5 shown it asks for nothing more.
            mNumResults = total;
            addData(new ArrayList<>(Arrays.asList(items)));
        }

        @Override
        protected void doRequest() {
            // Records the page asked for instead of loading it, so the test can count requests.
            requests.add(mCurrentPage);
        }
    }

    public static class Beaches extends ListFragment<Rows, String> {
        final List<String> events = new ArrayList<>();

        public Beaches() {
            buildArgs(TABS, R.drawable.tab_button_purple_conf, R.color.white, "Sin playas", this, R.layout.list_item_classic);
        }

        void show(int total, String... items) {
            mNumResults = total;
            // Rounds total over items up to whole pages: 4 results in pages of 2 gives (4 + 2 - 1)
            // / 2 = 2. An empty items array divides by zero.
            mMaxPage = (total + items.length - 1) / items.length;
            addData(new ArrayList<>(Arrays.asList(items)));
        }

        @Override
        protected void doRequest() {
            // Requests and clicks share one list so the test can check their order.
            events.add("page " + mCurrentPage);
        }

        @Override
        protected void onListItemClick(View view, int position) {
            events.add("click " + mListAdapter.getItem(position));
        }
    }

    public static class Categories extends ListCategorizedFragment<Rows, String> {
        /**
         * Only header clicks are recorded; row clicks and requests do nothing here.
         */
        final List<String> events = new ArrayList<>();

        public Categories() {
            buildArgs(TABS, R.drawable.tab_button_purple_conf, R.color.white, "Sin categorías", this);
        }

        @Override
        protected void onListItemClick(View view, int position) {
        }

        @Override
        protected void onHeaderButtonClick() {
            events.add("header");
        }

        @Override
        protected void doRequest() {
        }
    }

    private Host host;

    @Before
    public void setUp() {
        // setup() runs the host through create, start and resume, so the container exists before a
        // fragment replaces its content.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow applies the replace at once, so the fragment's views exist before the looper
        // is advanced.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        frames();
        return fragment;
    }

    /** Lets the screen lay itself out, as the next frames would. */
    private static void frames() {
        // Runs every main-looper task due within the next 100 ms, posted layouts and scrolls among
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void assertTabsIn(int textColour) {
        for (int id : new int[]{R.id.button_option1, R.id.button_option2}) {
            RadioButton tab = host.findViewById(id);
            // Each tab button must sit in a visible parent and use the given text colour.
            assertEquals(View.VISIBLE, ((View) tab.getParent()).getVisibility());
            assertEquals(ContextCompat.getColor(host, textColour), tab.getCurrentTextColor());
        }
        assertEquals("Sur", ((TextView) host.findViewById(R.id.button_option2)).getText().toString());
    }

    @Test
    public void gridShowsTheCallersItemsAsksForTheNextPageAtTheEndAndATabEmptiesIt() {
        Grid grid = show(new Grid());
        assertTabsIn(R.color.white);
        assertEquals(ContextCompat.getColor(host, R.color.colorPrimary),
                ((ColorDrawable) host.findViewById(R.id.gridview_container).getBackground()).getColor());

        // Only 3 of 5 results are shown, so reaching their end must produce one request, for page
        // 2.
        grid.show(5, "Cala Bassa", "Cala Comte", "Talamanca");
        frames();
        AbsListView cells = host.findViewById(R.id.gridView);
        assertEquals(3, cells.getChildCount());
        assertEquals("Cala Comte", ((TextView) cells.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList(2), grid.requests);

        grid.show(5, "Cala Llonga", "Ses Salines");
        frames();
        assertEquals(5, cells.getChildCount());
        // All 5 of 5 are now shown, so no further page is asked for.
        assertEquals(Arrays.asList(2), grid.requests);

        // Switching tabs clears the grid's items, leaving its adapter empty.
        host.findViewById(R.id.button_option2).performClick();
        frames();
        assertEquals(0, cells.getAdapter().getCount());
    }

    @Test
    public void listShowsRowsPagesOnceWhileLoadingPassesClicksOnAndATabEmptiesIt() {
        Beaches list = show(new Beaches());
        assertTabsIn(R.color.white);
        assertEquals("Sin playas", ((TextView) host.findViewById(R.id.empty_text)).getText().toString());

        list.show(4, "Cala Bassa", "Cala Comte");
        frames();
        AbsListView rows = list.getListView();
        assertEquals("Cala Comte", ((TextView) rows.getChildAt(1).findViewById(R.id.list_item_title)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.progress_spinner).getVisibility());
        // A second layout pass while page 2 is still pending must not ask again: events keeps a
        // single page 2.
        rows.requestLayout();
        frames();
        assertEquals("[page 2]", list.events.toString());

        // Position 1 reaches onListItemClick, which reads the item back from the adapter.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals("[page 2, click Cala Comte]", list.events.toString());

        host.findViewById(R.id.button_option1).performClick();
        frames();
        assertEquals(0, list.getListAdapter().getCount());
    }

    @Test
    public void categorizedListHasItsTabsHeaderAndEmptyView() {
        Categories categories = show(new Categories());
        assertTabsIn(R.color.white);
        // Tapping the header layout reaches onHeaderButtonClick; the empty text is the one given
        // to buildArgs.
        host.findViewById(R.id.header_layout).performClick();
        frames();
        assertEquals("[header]", categories.events.toString());
        assertEquals("Sin categorías", ((TextView) host.findViewById(R.id.empty_text)).getText().toString());
    }
}
