/*
 * Opens a quit dialog through alert.ShowAlertDialogNormal on a Robolectric activity, prints its
 * title, message and two button labels, then clicks the negative button. The "Unity" log line that
 * UnitySendMessage writes is routed to standard output, so the run shows what the player sees and
 * what Unity receives.
 */
package com.pelrozo.plugin.alertdialoginterface;

import static android.content.DialogInterface.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

// Example: does Unity's part and prints what the player sees and Unity receives
@RunWith(RobolectricTestRunner.class)
public class AlertExample {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        // The neutral label is empty, and only the positive and negative labels are printed below.
        alert.ShowAlertDialogNormal("GameManager", "OnDialogResult", "Quit game?", "Unsaved progress will be lost.",
                "Quit", "Stay", "", true, new int[] {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF}, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " / "
                + dialog.getButton(BUTTON_POSITIVE).getText() + " / " + dialog.getButton(BUTTON_NEGATIVE).getText() + "\nPlayer presses Stay");
        // Set before the click so the log entry written during it reaches the console.
        ShadowLog.stream = System.out;
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        // Runs work queued on the main looper so anything posted there is logged before run
        // returns.
        ShadowLooper.idleMainLooper();
    }
}
