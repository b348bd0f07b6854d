/*
 * Exercises the base library's dialogs, floating button, snackbars, fingerprint helper, intents,
 * radio rows and error screen from a host activity, as app code calls them. Host reuses the
 * carousel test's activity for its container and adds one list where every listener built by
 * record, and each fingerprint callback, appends a label, so the order of callbacks is asserted as
 * one string. Dialogs are found through ShadowDialog, started intents through the activity's
 * shadow, and posted work is run by idling the main looper before views are read.
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.software.shell.fab.ActionButton;

import es.brararex.app.setup.views.EditRadio;
import es.brararex.app.setup.views.EditRadioGroup;
import es.brararex.base.ProgressSpinnerDialog;
import es.brararex.base.activities.BaseSimpleDetailActivity;
import es.brararex.base.builders.DialogBuilder;
import es.brararex.base.fingerprint.FingerprintHandler;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.base.fragments.ErrorConexionFragment;
import es.brararex.widgets.BrararexFAB;
import es.brararex.widgets.BrararexIntents;
import es.brararex.widgets.BrararexSnackBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The base library's dialogs, widgets and intents, used as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {

    /** The carousel's host (a fragment container) that is also the fingerprint delegate. */
    public static class Host extends CarrouselTest.Host implements FingerprintHandler.OnFingerprintDelegate {
        /**
         * Shared by record's listeners and the fingerprint callbacks, so one assertion checks both
         * what fired and in which order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onFingerprintSucceeded() {
            events.add("succeeded");
        }

        @Override
        public void onFingerprintFailed() {
            events.add("failed");
        }

        View.OnClickListener record(String event) {
            // Each call returns a new listener; a label appears only if the code under test
            // invokes that listener.
            return v -> events.add(event);
        }
    }

    /** A detail screen that records its steps; its request HUD is opened from the test. */
    public static class Detail extends BaseSimpleDetailActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        protected void prepareData() {
            // Set in the first step so the layout id is in place for the later ones; the test
            // checks that the four steps run in this order.
            mLayoutResId = R.layout.activity_fragment;
            steps.add("data");
        }

        @Override
        protected void fillInLayout() {
            steps.add("layout");
        }

        @Override
        protected void fillInViews() {
            steps.add("views");
        }

        @Override
        protected void loadData() {
            steps.add("load");
        }

        @Override
        protected void startingRequest(Context context) {
            // Overridden only so the protected method can be called from the test class in this
            // package; Requests does the same.
            super.startingRequest(context);
        }
    }

    /** A base fragment whose request HUD is opened from the test. */
    public static class Requests extends BaseFragment {
        @Override
        protected void startingRequest(Context context) {
            super.startingRequest(context);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        // A fresh host per test, so events starts empty each time.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        // Fails the test with an exception if the id is missing or not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsShowTheirTextsAndCallBackTheChosenButton() {
        DialogBuilder.showOk(host, "Aviso", "Playa cerrada", host.record("ok"));
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals("Aviso", text(ok, R.id.dialog_title));
        assertEquals("Playa cerrada", text(ok, R.id.dialog_message));
        ok.findViewById(R.id.dialog_ok).performClick();
        // Tapping OK dismisses the dialog as well as calling its listener.
        assertFalse(ok.isShowing());

        // A null title hides the title view; the second listener belongs to Destino and fires only
        // when that button is tapped.
        DialogBuilder.showDialogChoose(host, null, host.record("origen"), host.record("destino"), "Origen", "Destino", null);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, choose.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("Destino", text(choose, R.id.dialog_destino));
        choose.findViewById(R.id.dialog_destino).performClick();
        assertFalse(choose.isShowing());

        DialogBuilder.showDialogViewCustom(host, "Detalle", new TextView(host), host.record("custom"), "Cerrar");
        Dialog custom = ShadowDialog.getLatestDialog();
        custom.findViewById(R.id.dialog_ok).performClick();
        assertFalse(custom.isShowing());
        // Origen was never tapped, so only the three chosen buttons appear, in tap order.
        assertEquals("[ok, destino, custom]", host.events.toString());
    }

    @Test
    public void detailScreenFillsItsLayoutInOrderAndASecondRequestLeavesOneHud() {
        Detail detail = Robolectric.buildActivity(Detail.class).setup().get();
        assertEquals("[data, layout, views, load]", detail.steps.toString());

        // Each owner, activity or fragment, is asked twice but keeps one HUD, so exactly two
        // dialogs end up showing, one per owner.
        detail.startingRequest(detail);
        detail.startingRequest(detail);
        Requests requests = new Requests();
        requests.startingRequest(host);
        requests.startingRequest(host);
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        assertEquals(2, showing);
    }

    @Test
    public void amountsDialogListsTheEntriesOfItsArray() {
        // A platform string array is used so the expected entries can be read without app
        // resources.
        DialogBuilder.showAmounts(host, android.R.array.emailAddressTypes, null);
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_spinner);
        String[] entries = host.getResources().getStringArray(android.R.array.emailAddressTypes);
        assertEquals(entries.length, spinner.getAdapter().getCount());
        // The spinner starts on the first entry.
        assertEquals(entries[0], spinner.getSelectedItem().toString());
    }

    @Test
    public void progressSpinnerTakesATextAfterATextlessStartAndSwapsItsSpinnerForButtons() {
        // A null text at creation must not stop setText from filling R.id.text after show().
        ProgressSpinnerDialog dialog = ProgressSpinnerDialog.newInstance(host, null, host.record("yes"), host.record("no"));
        dialog.show();
        dialog.setText("Conectando");
        assertEquals("Conectando", text(dialog, R.id.text));

        dialog.showButtons();
        // showButtons hides the progress bar as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());
        dialog.findViewById(R.id.btnYes).performClick();
        // hideButtons turns the buttons INVISIBLE again; yes was tapped before that, so only yes
        // is recorded.
        dialog.hideButtons();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnNo).getVisibility());
        assertEquals("[yes]", host.events.toString());
    }

    @Test
    public void fabShowsAtTheBottomRightOfItsHostAndFiresItsClick() {
        ActionButton fab = BrararexFAB.buildFAB(host, host.record("fab"));
        // Idles the main looper first so any work posted by buildFAB has run before parent and
        // layout params are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = host.findViewById(android.R.id.content);
        assertSame(content, fab.getParent());
        // The button must hang from the activity's content frame, pinned to its bottom-right
        // corner.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) fab.getLayoutParams()).gravity);
        assertTrue(fab.getImage() != null);
        fab.performClick();
        assertEquals("[fab]", host.events.toString());
        // Without an activity the builder returns null rather than a button.
        assertNull(BrararexFAB.buildFAB(null, null));
    }

    @Test
    public void snackBarsShowTheMessageInTheColoursOfTheirKind() {
        // Colours are set before showing; the error snackbar's text must then be blue while the
        // info one keeps white text.
        BrararexSnackBar.setupColorsError(R.color.blue, 0);
        BrararexSnackBar.showSnackBarError(host, "Sin conexión");
        assertEquals(ContextCompat.getColor(host, R.color.blue), snackbarText("Sin conexión").getCurrentTextColor());
        BrararexSnackBar.showSnackBarInfo(host, "Actualizado");
        assertEquals(ContextCompat.getColor(host, android.R.color.white), snackbarText("Actualizado").getCurrentTextColor());
    }

    /** The text view of the snackbar that was shown last over the host's content. */
    private TextView snackbarText(String expected) {
        ViewGroup content = host.findViewById(android.R.id.content);
        // The newest child of the content frame is taken as the snackbar just shown; any other
        // view there fails the cast.
        Snackbar snackbar = (Snackbar) content.getChildAt(content.getChildCount() - 1);
        TextView text = snackbar.findViewById(com.nispok.snackbar.R.id.sb__text);
        assertEquals(expected, text.getText().toString());
        return text;
    }

    @Test
    public void fingerprintIsDetectedOnlyWithEnrolledPrintsAndItsCallbacksReachTheDelegate() {
        // The shadow behind the platform service lets the test choose hardware presence and the
        // number of enrolled prints.
        ShadowFingerprintManager manager = Shadow.extract(host.getSystemService(Context.FINGERPRINT_SERVICE));
        manager.setIsHardwareDetected(false);
        assertFalse(FingerprintHandler.isFingerprintDetected(host));
        // A context whose fingerprint service lookup gives null must also report no fingerprint
        // instead of throwing.
        assertFalse(FingerprintHandler.isFingerprintDetected(new ContextWrapper(host) {
            @Override
            public Object getSystemService(String name) {
                return Context.FINGERPRINT_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        }));
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(0);
        // Hardware alone is not enough: zero enrolled prints gives false, one gives true.
        assertFalse(FingerprintHandler.isFingerprintDetected(host));
        manager.setDefaultFingerprints(1);
        assertTrue(FingerprintHandler.isFingerprintDetected(host));

        // An error screen is placed in the container only so the handler has a fragment to be
        // built with.
        ErrorConexionFragment.inflate(host, R.id.container, 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        FingerprintHandler handler = new FingerprintHandler(host,
                host.getSupportFragmentManager().findFragmentById(R.id.container));
        handler.onAuthenticationFailed();
        handler.onAuthenticationSucceeded(null);
        // Idling runs any posted feedback; the failure must leave its message in a snackbar found
        // anywhere in the window.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed, succeeded]", host.events.toString());
        TextView message = host.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Autenticación fallida.", message.getText().toString());
    }

    @Test
    public void intentsCarryWhatTheyAreGiven() {
        BrararexIntents.dialPhoneNumber(host, "971000000");
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:971000000"), dial.getData());

        BrararexIntents.openUrl(host, "www.ibiza.example");
        Intent browse = shadowOf(host).getNextStartedActivity();
        assertEquals(Uri.parse("http://www.ibiza.example"), browse.getData());
        assertTrue(browse.hasCategory(Intent.CATEGORY_BROWSABLE));
        BrararexIntents.openUrl(host, "https://www.ibiza.example");
        assertEquals(Uri.parse("https://www.ibiza.example"), shadowOf(host).getNextStartedActivity().getData());

        BrararexIntents.sendEmail(host, "Enviar", "info@ibiza.example", "Playas", "Hola");
        // The mail intent is wrapped in a chooser, so the real one is read from EXTRA_INTENT; its
        // mailto data's scheme-specific part is the address.
        Intent email = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@ibiza.example", email.getData().getSchemeSpecificPart());
        assertEquals("Playas", email.getStringExtra(Intent.EXTRA_SUBJECT));

        BrararexIntents.sendEmailAttachMulti(host, "Enviar", "info@ibiza.example", "Fotos", "Adjuntas",
                new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"});
        Intent multi = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Attachments travel as file uris in EXTRA_STREAM, the address as the first EXTRA_EMAIL
        // entry.
        assertEquals("[file:///sdcard/a.jpg, file:///sdcard/b.jpg]",
                multi.getParcelableArrayListExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("info@ibiza.example", multi.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        BrararexIntents.shareText(host, "Cala Bassa");
        Intent share = shadowOf(host).getNextStartedActivity();
        // Plain text is shared through ACTION_SEND with the text in EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Cala Bassa", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editRadioGroupKeepsExactlyOneRowChecked() {
        EditRadioGroup group = new EditRadioGroup(host);
        ArrayList<EditRadio> rows = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            EditRadio row = new EditRadio(host);
            row.setRadioId(i);
            row.setRadioGroup(group);
            row.setText("Opción " + i);
            rows.add(row);
        }
        // Adding the rows checks the first one, so the group starts with a choice made.
        group.addItems(rows);
        assertSame(rows.get(0), group.getChecked());

        // Checking another row through its setter unchecks the one checked before.
        rows.get(2).setChecked(true);
        assertSame(rows.get(2), group.getChecked());
        assertFalse(rows.get(0).isChecked());

        // Tapping a row's edit field also checks that row, and the row's text is shown in that
        // field as its hint.
        rows.get(1).findViewById(R.id.et).performClick();
        assertSame(rows.get(1), group.getChecked());
        assertFalse(rows.get(2).isChecked());
        assertEquals("Opción 2", ((TextView) rows.get(1).findViewById(R.id.et)).getHint().toString());
    }

    @Test
    public void errorScreenShowsItsImageAndTitleAndItsButtonFinishesTheScreen() {
        // Idling runs the fragment transaction before the image and title views are read.
        ErrorConexionFragment.inflate(host, R.id.container, R.drawable.ic_clima_no_disponible, "Sin conexión");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = host.findViewById(R.id.errorImage);
        assertEquals(R.drawable.ic_clima_no_disponible, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Sin conexión", ((TextView) host.findViewById(R.id.titleViewText)).getText().toString());
        // The finish button ends the hosting activity.
        host.findViewById(R.id.finishButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
