/*
 * Builds a three-page carousel in a minimal host activity and checks the pager, its page
 * indicator, click delivery to the host and where each page takes its image from. Pages given a
 * drawable id show that drawable with their progress view gone, while the page given a url loads
 * it from the base url AppRun.serve() makes available and must end up showing something other than
 * its placeholder.
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import es.brararex.app.setup.AppRequests;
import es.brararex.carrousel.CarrouselFragment;
import es.brararex.carrousel.CarrouselPage;
import es.brararex.carrousel.CarrouselPageFragment;
import es.brararex.carrousel.CarrouselPageList;
import es.brararex.carrousel.CarrouselPagerAdapter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarrouselTest {

    /** An activity that hosts a carousel, as the library asks of its users. */
    public static class Host extends FragmentActivity implements CarrouselPageFragment.CarrouselPageListener {
        /**
         * Last page passed to onClickCarrouselPage; null until a page is tapped.
         */
        CarrouselPage clicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The container id later handed to CarrouselFragment.inflate.
            frame.setId(R.id.container);
            setContentView(frame);
        }

        @Override
        public void onClickCarrouselPage(CarrouselPage item) {
            clicked = item;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppRun.serve();
    }

    @Test
    public void showsEveryPageInThePagerWithTheIndicator() {
        // Pages 0 and 2 carry drawable ids, page 1 a url with the same placeholder id in both of
        // its last two arguments.
        ArrayList<CarrouselPage> pages = new ArrayList<>();
        pages.add(new CarrouselPage(0, R.drawable.img_tutorial_1, "", 0, 0));
        pages.add(new CarrouselPage(1, 0, AppRequests.getBaseUrl() + "/media/images/publicity/banner.png",
                R.drawable.img_mapa_playa_placeholder, R.drawable.img_mapa_playa_placeholder));
        pages.add(new CarrouselPage(2, R.drawable.img_tutorial_2, null, 0, 0));
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        CarrouselFragment.inflate(host, R.id.container, new CarrouselPageList(pages, R.color.white, R.color.grey_dark));
        // Runs the fragment transaction and the first layout, so the pager and indicator have
        // views and sizes.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, host.findViewById(R.id.image_pager_layout).getVisibility());
        ViewPager pager = host.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter() instanceof CarrouselPagerAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        // A width above zero shows the indicator was laid out.
        assertTrue(host.findViewById(R.id.pageIndicatorView).getWidth() > 0);

        View first = pager.getChildAt(0);
        assertEquals(R.drawable.img_tutorial_1,
                shadowOf(((ImageView) first.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        first.performClick();
        // The tap reaches the host with the tapped page's own object, page 0.
        assertEquals(0, host.clicked.getPage());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = pager.getChildAt(1);
        View progress = second.findViewById(R.id.progressView);
        // Waits until the page's progress view is gone, which marks that the remote image request
        // has finished.
        AppRun.runUntil(() -> progress.getVisibility() == View.GONE);
        ImageView image = second.findViewById(R.id.imageView);
        assertNotNull(image.getDrawable());
        // The loaded image, not the placeholder, must now fill the page.
        assertTrue(shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.img_mapa_playa_placeholder);

        // With no url the page shows its own drawable.
        View third = pager.getChildAt(2);
        assertEquals(R.drawable.img_tutorial_2,
                shadowOf(((ImageView) third.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, third.findViewById(R.id.progressView).getVisibility());
    }
}
