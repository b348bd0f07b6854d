/*
 * Robolectric test, with Spanish resources and a 360x800dp screen, that walks from a map marker to
 * that beach's detail screen. It grants location, opens the map through MapTest.open, waits for
 * all seven markers, clicks the third marker row and waits for its info window image to replace
 * the placeholder. It then clicks the info window and checks the title, description and route text
 * of MapDetailPoiActivity. Finally it checks that the route button starts an intent whose
 * directions URL ends in the beach's coordinates.
 */
package es.brararex.app;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static es.brararex.app.AppRun.next;
import static es.brararex.app.AppRun.runUntil;
import static es.brararex.app.MapTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.brararex.app.activities.mapIbiza.MapDetailPoiActivity;
import es.brararex.app.activities.mapIbiza.MapIbizaActivity;
import es.brararex.app.setup.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w360dp-h800dp")
public class MapDetailPoiTest {

    /**
     * Expected both in the info window and on the detail screen.
     */
    private static final String DESCRIPTION = "Cala de arena rodeada de sabinas, ocupación media.";

    @Test
    public void markerInfoWindowOpensTheDetailOfThatBeach() throws Exception {
        AppRun.serve();
        AppPreferences.setFirstTimeMap(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        MapIbizaActivity map = MapTest.open();
        runUntil(() -> MapTest.markers(map).size() == 7);

        // Entry 2 is Cala Bassa, the third marker in MapTest.ALL order; child 0 is the marker row
        // and child 1 its info window.
        ViewGroup entry = MapTest.entries(map).get(2);
        entry.getChildAt(0).performClick();
        View window = entry.getChildAt(1);
        runUntil(() -> loaded(window.findViewById(R.id.imagePoi), R.drawable.img_mapa_playa_placeholder));
        assertEquals("Cala Bassa", text(window, R.id.titlePoi));
        assertEquals(DESCRIPTION, text(window, R.id.descriptionPoi));

        window.performClick();
        MapDetailPoiActivity detail = next(MapDetailPoiActivity.class);
        assertEquals("Cala Bassa", detail.getTitle());
        assertEquals(DESCRIPTION, text(detail, R.id.descriptionPoi));
        assertEquals("Desde Sant Josep, sigue las indicaciones a Cala Bassa; aparcamiento junto al pinar.",
                text(detail, R.id.routePoi));
        // The detail loads its own image, which has a different placeholder from the info window.
        runUntil(() -> loaded(detail.findViewById(R.id.imagePoi), R.drawable.img_mapa_playa_detalle_placeholder));
        detail.findViewById(R.id.routeButton).performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=38.9672,1.2451",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /**
     * True only once the view exists and its drawable was not created from the given placeholder
     * resource, so polling it waits for the loaded image.
     */
    private static boolean loaded(ImageView image, int placeholder) {
        return image != null && image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != placeholder;
    }
}
