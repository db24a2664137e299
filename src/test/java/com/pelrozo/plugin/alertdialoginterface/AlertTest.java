/*
 * Robolectric tests that show a dialog through alert.ShowAlertDialogNormal and fetch it as the
 * latest AlertDialog. They check its labels, the result sent to Unity, back handling, icon size
 * and theme. press recovers what UnitySendMessage logged under the "Unity" tag, so results compare
 * as strings such as "Menu.OnChoice(0)". Each test starts with a fresh activity in
 * UnityPlayer.currentActivity.
 */
package com.pelrozo.plugin.alertdialoginterface;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import com.unity3d.player.UnityPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    @Before
    public void startActivity() {
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * buttonText is passed as both the negative and the neutral label, so one argument sets both
     * buttons.
     */
    private static AlertDialog show(String gameObject, String method, String buttonText, boolean cancelable, int[] icon, boolean dark) {
        alert.ShowAlertDialogNormal(gameObject, method, "Title", "Message", "Yes", buttonText, buttonText, cancelable, icon, dark);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // Button 0 is back; returns what Unity received
    private static String press(AlertDialog dialog, int button) {
        // Clears earlier entries so only this press's message is returned.
        ShadowLog.clear();
        // Back goes through onBackPressed, which cancels only when the dialog is cancelable.
        if (button == 0) dialog.onBackPressed(); else dialog.getButton(button).performClick();
        // Runs queued main-thread work so the message is logged before the log is read.
        ShadowLooper.idleMainLooper();
        String sent = "";
        // Joins every Unity message, so no send yields "" and two sends run together.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) sent += item.msg;
        return sent;
    }

    @Test
    public void showsTitleMessageAndNonBlankButtons() {
        AlertDialog dialog = show("Menu", "OnChoice", "No", true, null, false);
        // Both negative and neutral read "No" because show passes one label to both.
        assertEquals("Title Message Yes No No", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage() + " "
                + dialog.getButton(BUTTON_POSITIVE).getText() + " " + dialog.getButton(BUTTON_NEGATIVE).getText() + " " + dialog.getButton(BUTTON_NEUTRAL).getText());
        dialog = show("Menu", "OnChoice", " ", true, null, false);
        // A single space counts as blank, so both buttons are hidden.
        assertFalse(dialog.getButton(BUTTON_NEGATIVE).isShown() || dialog.getButton(BUTTON_NEUTRAL).isShown());
    }

    @Test
    public void reportsChoiceUnlessNameBlank() {
        int[] buttons = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL, 0};
        // Expected codes by index: positive 0, negative 1, neutral 2, back -1.
        String[] sent = {"0", "1", "2", "-1"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals("Menu.OnChoice(" + sent[i] + ")", press(show("Menu", "OnChoice", "No", true, null, false), buttons[i]));
            // A blank object name or an empty method name means nothing reaches Unity for any
            // button.
            assertEquals("", press(show(" ", "OnChoice", "No", true, null, false), buttons[i]));
            assertEquals("", press(show("Menu", "", "No", true, null, false), buttons[i]));
        }
    }

    @Test
    public void notCancelableStaysOnBack() {
        AlertDialog dialog = show("Menu", "OnChoice", "No", false, null, false);
        // Back on a non-cancelable dialog sends nothing, and the dialog stays open.
        assertEquals("", press(dialog, 0));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void iconIsSquareOfPixels() {
        int[][] icons = {new int[100], new int[10], null};
        // 100 pixels give side 10, and 10 pixels give side 3, because 3×3=9 fits and 4×4=16 does
        // not. A null array gives no drawable.
        int[] sides = {10, 3, 0};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = show("Menu", "OnChoice", "No", true, icons[i], false).findViewById(android.R.id.icon);
            // A missing drawable maps to 0 so it compares like a side length.
            assertEquals(sides[i], icon.getDrawable() == null ? 0 : ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());
        }
    }

    @Test
    public void darkOrLightTheme() {
        TypedValue light = new TypedValue();
        for (boolean dark : new boolean[] {true, false}) {
            show("Menu", "OnChoice", "No", true, null, dark).getContext().getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
            // isLightTheme resolves nonzero for light themes, so a dark dialog must give 0.
            assertEquals(!dark, light.data != 0);
        }
    }
}
