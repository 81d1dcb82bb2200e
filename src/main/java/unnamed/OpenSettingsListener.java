/*
 * Dialog button handler that opens the system app-details settings screen for a package and then
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public OpenSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name comes from ErrorLogger. The screen is started for a result under
        // requestCode, so the activity's result callback receives that code when the user returns.
        intent.setData(Uri.fromParts("package", ErrorLogger.getPackageName(), null));
        this.activity.startActivityForResult(intent, this.requestCode, null);
        dialogInterface.dismiss();
    }
}
