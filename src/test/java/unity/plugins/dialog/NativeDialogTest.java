/*
 * Checks NativeDialog's static calls against a resumed TelratroUnitySDKActivity under Robolectric.
 * The tests cover which buttons each button type shows, what each click or cancel sends to Unity,
 * how SetButtonLabel changes later YES_NO dialogs, and how Dismiss and a second ShowDialog behave
 * while a dialog is open. Each helper idles the main looper before reading the latest AlertDialog
 * or after a click, so queued work and callbacks have run before anything is checked.
 */
package unity.plugins.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telratro.wazzappssdkunity.TelratroUnitySDKActivityTest.sentToUnity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telratro.wazzappssdkunity.TelratroUnitySDKActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeDialogTest {

    @Before
    public void start() {
        // NativeDialog is reached through getInstance(), so each test gives it a fresh activity to
        // show its dialogs on.
        NativeDialog.getInstance().setActivity(Robolectric.buildActivity(TelratroUnitySDKActivity.class).setup().get());
        // The labels persist between calls, so they are reset here. buttonLabelsChangeTheNextYesNo
        // relies on this when it sets only "Oui" and still expects "No".
        NativeDialog.SetButtonLabel("Yes", "No");
    }

    @After
    public void leaveNoDialogOpen() {
        // A dialog left open would make the next test's ShowDialog be dropped, as the last test
        // shows, and Dismiss sends nothing to Unity.
        NativeDialog.Dismiss();
    }

    private static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The callback to Unity may be queued as well, so idling delivers it before sentToUnity()
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(AlertDialog dialog, int which) {
        return dialog.getButton(which).getText().toString();
    }

    @Test
    public void messageWithCloseReportsPositive() {
        NativeDialog.ShowDialog("Saved", NativeDialog.SUBMIT_ONLY);
        AlertDialog dialog = shown();
        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        assertEquals("Close", label(dialog, DialogInterface.BUTTON_POSITIVE));
        // The negative button still exists but is hidden, which is why getButton does not return
        // null here.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("PlatformDialog.OnPositive(positive)"), sentToUnity());

        // The titled form, with a buttonType it does not know, gets the Close button too.
        NativeDialog.ShowDialog("Title", "Body", 42);
        // 42 matches no button type, so the dialog falls back to the single Close button.
        dialog = shown();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Close", label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void yesNoReportsYesNoAndCancel() {
        NativeDialog.ShowDialog("Quit?", NativeDialog.YES_NO);
        click(shown(), DialogInterface.BUTTON_POSITIVE);
        NativeDialog.ShowDialog("Title", "Quit?", NativeDialog.YES_NO);
        click(shown(), DialogInterface.BUTTON_NEGATIVE);
        NativeDialog.ShowDialog("Quit?", NativeDialog.YES_NO);
        // Cancelling reports OnNegative with "cancel", so Unity can tell it apart from a No click,
        // which sends "negative".
        shown().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // The titled and untitled forms report in the same way, one message per dialog, in call
        // order.
        assertEquals(Arrays.asList("PlatformDialog.OnPositive(positive)", "PlatformDialog.OnNegative(negative)",
                "PlatformDialog.OnNegative(cancel)"), sentToUnity());
    }

    @Test
    public void buttonLabelsChangeTheNextYesNo() {
        // The one-argument form changes only the positive label, so "No" from start() stays.
        NativeDialog.SetButtonLabel("Oui");
        NativeDialog.ShowDialog("Quit?", NativeDialog.YES_NO);
        AlertDialog dialog = shown();
        assertEquals("Oui", label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("No", label(dialog, DialogInterface.BUTTON_NEGATIVE));
        // The dialog is dismissed first because a ShowDialog while one is open is dropped.
        NativeDialog.Dismiss();

        NativeDialog.SetButtonLabel("Si", "Non");
        NativeDialog.ShowDialog("Quit?", NativeDialog.YES_NO);
        dialog = shown();
        assertEquals("Si", label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("Non", label(dialog, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void dismissClosesSilentlyAndASecondShowWaitsForIt() {
        NativeDialog.ShowDialog("First", NativeDialog.SUBMIT_ONLY);
        AlertDialog first = shown();
        // While "First" is still open this call is ignored, so the latest dialog is still the
        // first one.
        NativeDialog.ShowDialog("Dropped", NativeDialog.SUBMIT_ONLY);
        assertSame(first, shown());

        NativeDialog.Dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        // Unlike cancel, Dismiss closes the dialog without sending anything to Unity.
        assertTrue(sentToUnity().isEmpty());

        // Once the open dialog is dismissed, ShowDialog works again.
        NativeDialog.ShowDialog("Next", NativeDialog.SUBMIT_ONLY);
        AlertDialog next = shown();
        assertTrue(next.isShowing());
        assertEquals("Next", shadowOf(next).getMessage().toString());
    }
}
