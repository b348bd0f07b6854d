/*
 * Builds the page list for the intro tutorial opened from the info screen. It makes three pages,
 * each with a localized title, an image, a description and the same dark background color.
 * OtrosFragment passes the result to IntroActivity.
 */
package es.brararex.app.activities.otros;

import android.content.Context;

import es.brararex.app.R;
import es.brararex.intro.IntroPage;
import es.brararex.intro.IntroPageList;

import java.util.ArrayList;

public class IntroHelper {
    public static IntroPageList introJuego(Context context) {
        ArrayList<IntroPage> pages = new ArrayList<>();
        IntroPage firstPage = new IntroPage(0, context.getString(R.string.playa_pregunta),
                R.drawable.img_tutorial_1, context.getString(R.string.descubre_playas),
                R.color.colorPrimaryDarkMedium);

        IntroPage secondPage = new IntroPage(1, context.getString(R.string.como_llegar),
                R.drawable.img_tutorial_2, context.getString(R.string.tutorial_second),
                R.color.colorPrimaryDarkMedium);
        // The last page uses the longer constructor, which adds an empty string, a blue color, the
        // localized start label and a rounded button shape.
        IntroPage lastPage = new IntroPage(3, context.getString(R.string.clima_avisos),
                R.drawable.img_tutorial_3, context.getString(R.string.tutorial_third),
                R.color.colorPrimaryDarkMedium, "", R.color.blue, context.getString(R.string.start),
                R.drawable.rounded_shape_button);

        // Pages are added in display order: first, second, last.
        pages.add(firstPage);
        pages.add(secondPage);
        pages.add(lastPage);

        // The list goes to IntroPageList together with two dark primary color resources.
        return new IntroPageList(pages,
                R.color.colorPrimaryDark, R.color.colorPrimaryDark2);
    }
}
