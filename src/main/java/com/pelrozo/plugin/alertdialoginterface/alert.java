/*
 * Shows a native Android alert dialog over the current Unity activity and reports the user's
 * choice back to a Unity GameObject through UnitySendMessage. The dialog is themed by GetTheme,
 * gets up to three buttons, an optional cancel handler and an optional icon built from an int
 * pixel array. Each handler sends a code string: "0" for positive, "1" for negative, "2" for
 * neutral and "-1" for cancel. A handler sends nothing when either the object name or the method
 * name is blank.
 */
package com.pelrozo.plugin.alertdialoginterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.unity3d.player.UnityPlayer;

public class alert {
    public static void ShowAlertDialogNormal(
            final String GameObjectName, final String CallBackMethod,
            String title, String message,
            String PositiveButtonText, String NegativeButtonText, String NeutralButtonText,
            boolean Cancelable,
            int[] icon,
            boolean Dark)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(UnityPlayer.currentActivity,GetTheme(Dark)));

        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        // The positive button is added even when its text is blank, so the dialog always has at
        // least one button.
        dialogBuilder.setPositiveButton(PositiveButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!empty(GameObjectName) && !empty(CallBackMethod))
                            UnityPlayer.UnitySendMessage(GameObjectName, CallBackMethod, "0");
                    }
                });

        // The negative button, like the neutral one below, is added only when its text is
        // non-blank, so a blank label removes that button entirely.
        if (!empty(NegativeButtonText)) dialogBuilder.setNegativeButton(NegativeButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!empty(GameObjectName) && !empty(CallBackMethod))
                            UnityPlayer.UnitySendMessage(GameObjectName, CallBackMethod, "1");
                    }
                });

        if (!empty(NeutralButtonText)) dialogBuilder.setNeutralButton(NeutralButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (!empty(GameObjectName) && !empty(CallBackMethod))
                            UnityPlayer.UnitySendMessage(GameObjectName, CallBackMethod, "2");
                    }
                });

        dialogBuilder.setCancelable(Cancelable);
        // The cancel listener is registered only for cancelable dialogs, so "-1" can only be sent
        // when Cancelable is true.
        if(Cancelable)
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!empty(GameObjectName) && !empty(CallBackMethod))
                        UnityPlayer.UnitySendMessage(GameObjectName, CallBackMethod, "-1");
                }
            });

        // Pixel array is treated as a square ARGB image
        if (icon != null && icon.length != 0) {
            // The side length is the truncated square root, so 16 ints give a 4x4 icon, while 20
            // ints also give 4x4 and the last 4 ints are never read.
            int WidthAndHeight = (int)Math.sqrt(icon.length);
            Bitmap bitmap = Bitmap.createBitmap(WidthAndHeight,WidthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(icon,0,WidthAndHeight,0,0,WidthAndHeight,WidthAndHeight);
            dialogBuilder.setIcon(new BitmapDrawable(bitmap));
        }

        dialogBuilder.show();

    }

    /**
     * Dark selects the dark variant; API 21 and above get Material, older devices get Holo.
     */
    private static int GetTheme(boolean Dark){
        return Dark?
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Holo_Dialog):
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? android.R.style.Theme_Material_Light_Dialog : android.R.style.Theme_Holo_Light_Dialog);
    }

    private static boolean empty( final String s ) {
        // A whitespace-only string counts as empty.
        return s == null || s.trim().isEmpty();
    }
}
