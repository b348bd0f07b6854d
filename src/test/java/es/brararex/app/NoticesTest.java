/*
 * Robolectric tests of the notices screens. alert builds one alert as JSON and alerts serves a
 * list of them as api/alerts.json. Each test opens the list from the drawer, from the home tile or
 * directly, waits with rows for the expected number of rows, and may follow a row into
 * NoticesDetailActivity. They check titles, places and type icons, the link button's visibility
 * and the browser intent it starts, and the error screen for an empty, missing or unparsable
 * answer. One test leaves the screen while its call is still pending.
 */
package es.brararex.app;

import static es.brararex.app.AppRun.next;
import static es.brararex.app.AppRun.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.activities.notices.NoticesActivity;
import es.brararex.app.activities.notices.NoticesDetailActivity;
import es.brararex.app.setup.AppPreferences;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NoticesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeIntro(false);
    }

    /**
     * Each alert gets id 1, the same image and the same start and end times in epoch milliseconds.
     * A null link leaves the "link" key out, while an empty string writes it as "".
     */
    private static String alert(String title, String place, String type, String link) {
        return "{\"id\":1,\"title\":\"" + title + "\",\"description\":\"Texto de " + title
                + "\",\"image\":\"medusas.png\"" + (link == null ? "" : ",\"link\":\"" + link + "\"")
                + ",\"startDate\":1752476400000,\"endDate\":1752519600000,\"alertPlace\":{\"name\":\""
                + place + "\"},\"alertType\":{\"type\":\"" + type + "\"}}";
    }

    private static void alerts(String... alerts) throws Exception {
        // Replaces the served alerts with exactly the given ones, in that order.
        AppRun.data("api/alerts.json", "{\"alerts\":[" + String.join(",", alerts) + "]}");
    }

    /**
     * Polls until the list exists, has an adapter and exactly count child views. Children are
     * laid-out rows, so count must fit on this screen size.
     */
    private static RecyclerView rows(Activity activity, int count) {
        runUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.noticesRecycler);
            return list != null && list.getAdapter() != null && list.getChildCount() == count;
        });
        return activity.findViewById(R.id.noticesRecycler);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawerNoticesListEachAlertWithItsPlaceAndTypeIcon() throws Exception {
        alerts(alert("Medusas", "Cala Salada", "Negativo", "medusas.example"),
                alert("Bandera azul", "Cala Comte", "Informativo", "bandera.example"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer entry shows the list inside MainActivity itself, which is why the title is
        // checked on main.
        main.findViewById(R.id.nav_avisos).performClick();
        RecyclerView list = rows(main, 2);

        assertEquals("Avisos", main.getTitle().toString());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Medusas", text(first, R.id.titleNotice));
        assertEquals("Cala Salada", text(first, R.id.subtitleNotice));
        // The type picks the icon: Negativo gives ic_avisos_alerta_1, Informativo gives
        // ic_avisos_alerta_2.
        assertEquals(R.drawable.ic_avisos_alerta_1, icon(first, R.id.imageNotice));
        assertEquals("Bandera azul", text(second, R.id.titleNotice));
        assertEquals("Cala Comte", text(second, R.id.subtitleNotice));
        assertEquals(R.drawable.ic_avisos_alerta_2, icon(second, R.id.imageNotice));

        second.performClick();
        NoticesDetailActivity detail = next(NoticesDetailActivity.class);
        assertEquals("Bandera azul", text(detail.getWindow().getDecorView(), R.id.titleNotice));
    }

    @Test
    public void homeNoticesOpenTheDetailWhoseButtonOpensTheLink() throws Exception {
        // No alerts() call here, so the assertions below rely on the api/alerts.json answer as
        // served after setUp.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.homeRecycler);
        // Tile 2 is the notices tile; the test waits until it is bound before clicking it.
        runUntil(() -> tiles.findViewHolderForAdapterPosition(2) != null);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        NoticesActivity notices = next(NoticesActivity.class);
        rows(notices, 2).getChildAt(0).performClick();

        NoticesDetailActivity detail = next(NoticesDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        ImageView image = detail.findViewById(R.id.imageNotice);
        // Waits until the detail image is no longer the placeholder, i.e. the alert's image has
        // loaded.
        runUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId()
                != R.drawable.img_mapa_playa_detalle_placeholder);
        assertEquals("Playa cerrada por medusas", text(root, R.id.titleNotice));
        assertEquals("Cala Salada se encuentra cerrada al baño por la presencia de medusas.",
                text(root, R.id.descriptionNotice));

        View link = detail.findViewById(R.id.showNew);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The intent is taken before the looper is idled, so it is the one the link button
        // started.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://es.wikipedia.org/wiki/Medusozoa", browser.getDataString());
    }

    @Test
    public void detailHidesTheLinkButtonWhenTheAlertHasNoLink() throws Exception {
        // An empty link and a missing link must both leave the button GONE.
        alerts(alert("Vacio", "Talamanca", "Negativo", ""), alert("Sin enlace", "Talamanca", "Negativo", null));
        NoticesActivity notices = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        RecyclerView list = rows(notices, 2);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            NoticesDetailActivity detail = next(NoticesDetailActivity.class);
            assertEquals(View.GONE, detail.findViewById(R.id.showNew).getVisibility());
        }
    }

    @Test
    public void aCallThatFailsAfterTheNoticesWereLeftShowsNothing() throws Exception {
        try (ServerSocket silent = AppRun.silentApi()) {
            // Built and torn down while its call is held by the socket from silentApi; runFor then
            // lets the failed call return to the destroyed screen, and the test passes if nothing
            // throws.
            Robolectric.buildActivity(NoticesActivity.class).setup().pause().stop().destroy();
        }
        AppRun.runFor(1000);
    }

    @Test
    public void noAlertsOrAFailedCallShowTheErrorScreen() throws Exception {
        // An empty list, no body and a body that is not JSON must each end on the same error
        // screen.
        String[] answers = {"{\"alerts\":[]}", null, "not json"};
        for (String answer : answers) {
            AppRun.data("api/alerts.json", answer);
            NoticesActivity notices = Robolectric.buildActivity(NoticesActivity.class).setup().get();
            runUntil(() -> notices.findViewById(R.id.errorImage) != null);
            View root = notices.getWindow().getDecorView();
            // The answer is the assertion message, so a failure names which case broke.
            assertEquals(answer, R.drawable.ic_avisos_no_disponible, icon(root, R.id.errorImage));
            assertEquals("Avisos", text(root, R.id.titleViewText));
        }
    }
}
