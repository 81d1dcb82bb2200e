/*
 * Remembers which permissions are marked as blocked, in a private shared-preferences store named
 * "siq_permission", and shows an alert that can send the user to this app's system settings page.
 * The store is opened once, when the class loads, from the application returned by
 * MobilistenInitProvider.
 */
package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

public class ManifestPermissionUtil {
    private static SharedPreferences prefs = MobilistenInitProvider.application().getSharedPreferences("siq_permission", Context.MODE_PRIVATE);

    public static void addBlockPermission(String permission) {
        try {
            SharedPreferences.Editor localEditor = prefs.edit();
            // The permission name is both key and value; only the key's presence is ever checked,
            // so adding the same permission twice changes nothing.
            localEditor.putString(permission, permission);
            localEditor.apply();
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * Gives true once addBlockPermission has stored this name, and false if it has not or if
     * reading the store throws.
     */
    public static boolean containsBlockPermission(String permission) {
        try {
            return prefs.contains(permission);
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return false;
    }

    /**
     * Returns the dialog already shown, so the caller can dismiss it later.
     */
    public static AlertDialog showAndGetAlertDialog(final Activity activity, final int requestCode, String message) {
        return MobilistenAlertDialog.getAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getResources().getString(R.string.livechat_permission_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI aims the settings screen at this app's own details
                        // page.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        // The result comes back to the activity under requestCode, so it can check
                        // the permission again on return.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.livechat_permission_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
