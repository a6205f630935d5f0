/*
 * Shows native Android alert dialogs for Unity scripts and reports the user's answer back to a
 * Unity object through UnitySendMessage. The static entry points forward to a lazily created
 * singleton, which holds the target activity, the dialog currently shown and the button labels.
 * showDialog posts a task to the UI thread that builds an AlertDialog with one or two buttons and
 * stores it. The button and cancel listeners then clear that stored dialog and send the result. A
 * stored dialog blocks further showDialog calls until a listener or dismiss clears it.
 */
package unity.plugins.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NativeDialog {

	/**
	 * Name of the Unity GameObject that every UnitySendMessage call targets, so a scene object
	 * with exactly this name must receive OnPositive and OnNegative.
	 */
	public static final String MonoBehaviourName = "PlatformDialog";

    /**
     * buttonType values for showDialog; any other number falls through the switch's default into
     * the SUBMIT_ONLY layout.
     */
    public static final int SUBMIT_ONLY = 0;
    public static final int YES_NO = 1;

    private Activity mainActivity;
    private static NativeDialog instance;

    /**
     * Non-null while a dialog is shown; it is written only inside UI-thread code (the posted tasks
     * and the listeners), and it gates showDialog.
     */
    private AlertDialog dialogInstance;
    private String labelPositive = "Yes";
    private String labelNegative = "No";
    /**
     * Label of the single SUBMIT_ONLY button; neither setButtonLabel overload changes it.
     */
    private String labelClose = "Close";


    private void log(String msg) {
        Log.d("NativeDialog", msg);
    }

    private NativeDialog() {

        // The activity is taken at construction, so creating the singleton before Unity sets
        // currentActivity leaves this null until setActivity is called.
        mainActivity = UnityPlayer.currentActivity;
    }

    public void setActivity(Activity activity) {

        mainActivity = activity;
    }

    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    public static NativeDialog getInstance() {

        if (NativeDialog.instance == null)
            NativeDialog.instance = new NativeDialog();

        return NativeDialog.instance;
    }

	/*
		CALLBACKS
	*/

    private DialogInterface.OnClickListener listenerPositive = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            log("positive");
            // Cleared before messaging Unity, so a ShowDialog issued in response to this answer is
            // not dropped by the gate.
            dialogInstance = null;
            UnityPlayer.UnitySendMessage(MonoBehaviourName, "OnPositive", "positive");
        }
    };

    private DialogInterface.OnClickListener listenerNegative = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            log("negative");
            dialogInstance = null;
            UnityPlayer.UnitySendMessage(MonoBehaviourName, "OnNegative", "negative");
        }
    };

    private DialogInterface.OnCancelListener listenerCancel = new DialogInterface.OnCancelListener() {

        public void onCancel(DialogInterface dialog) {

            log("cancel");
            dialogInstance = null;
            // Cancelling, for example with the back button, reports OnNegative like the No button;
            // Unity can tell the two apart only by the "cancel" argument.
            UnityPlayer.UnitySendMessage(MonoBehaviourName, "OnNegative", "cancel");
        }
    };


	/*
		PUBLIC
	*/

    public void showDialog(final String message, final int buttonType) {

        // Only one dialog at a time: a call made while a dialog is tracked is dropped, not queued. The
        // task checks again on the UI thread, where a dialog posted by an earlier call is tracked by then.
        if (dialogInstance == null) {

            // Captured into a final local for the Runnable; the task builds on this activity even
            // if setActivity changes mainActivity before it runs.
            final Activity activity = mainActivity;
            activity.runOnUiThread(new Runnable() {

                public void run() {

                    if (dialogInstance != null)
                        return;

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);

                    // The labels are read here when the task runs, not when showDialog was called,
                    // so a setButtonLabel call made in between still applies.
                    switch (buttonType) {

                        case NativeDialog.YES_NO:

                            builder.setNegativeButton(labelNegative, listenerNegative);
                            builder.setPositiveButton(labelPositive, listenerPositive);

                            break;

                        default:
                        // default sits before this label so unknown types share this case;
                        // buttonType 5, for example, gives a single Close button.
                        case NativeDialog.SUBMIT_ONLY:
                            builder.setPositiveButton(labelClose, listenerPositive);
                    }

                    builder.setOnCancelListener(listenerCancel);

                    // show() both creates and displays the dialog, and storing it closes the gate
                    // for later calls.
                    dialogInstance = builder.show();
                }
            });
        }
    }


    /**
     * Same flow as the two-argument showDialog, with a title added; this copy's single-button case
     * ends with an explicit break, which has no effect as the last case.
     */
    public void showDialog(final String title, final String message, final int buttonType) {

        if (dialogInstance == null) {

            final Activity activity = mainActivity;
            activity.runOnUiThread(new Runnable() {

                public void run() {

                    if (dialogInstance != null)
                        return;

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);

                    switch (buttonType) {

                        case NativeDialog.YES_NO:

                            builder.setNegativeButton(labelNegative, listenerNegative);
                            builder.setPositiveButton(labelPositive, listenerPositive);

                            break;

                        default:
                        case NativeDialog.SUBMIT_ONLY:

                            builder.setPositiveButton(labelClose, listenerPositive);
                            break;
                    }

                    builder.setOnCancelListener(listenerCancel);

                    dialogInstance = builder.show();
                }
            });
        }
    }

    public void dismiss() {

        // Posted like showDialog's task, so a dismiss made right after a show runs once the dialog exists.
        mainActivity.runOnUiThread(new Runnable() {

            public void run() {

                if (dialogInstance != null) {

                    dialogInstance.dismiss();
                    // dismissing does not fire the cancel listener, so clear the reference here
                    dialogInstance = null;
                }
            }
        });
    }


    /**
     * Changes only the Yes label, which only the YES_NO layout uses.
     */
    public void setButtonLabel(String positive) {

        labelPositive = positive;
    }

    public void setButtonLabel(String positive, String negative) {

        labelPositive = positive;
        labelNegative = negative;
    }


	/*
	 * Call from Unity
	 */

    public static void ShowDialog(String message, int buttonType) {

        // Each static wrapper forwards to the singleton, creating it on first use.
        NativeDialog.getInstance().showDialog(message, buttonType);
    }


    public static void ShowDialog(String title, String message, int buttonType) {

        NativeDialog.getInstance().showDialog(title, message, buttonType);
    }


    public static void SetButtonLabel(String positive) {

        NativeDialog.getInstance().setButtonLabel(positive);
    }


    public static void SetButtonLabel(String positive, String negative) {

        NativeDialog.getInstance().setButtonLabel(positive, negative);
    }


    public static void Dismiss() {

        NativeDialog.getInstance().dismiss();
    }


}
