/*
 * Routes a dialog button click to one of three static SettingsFragment handlers chosen by kind,
 * passing the fragment, the dialog and the pressed button along.
 */
package unnamed;

import android.content.DialogInterface;

import com.zoho.salesiq.presentation.settings.SettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsDialogClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 or 1, negatives included, goes to confirmStatusUpdate.
        switch (kind) {
            case 0:
                SettingsFragment.confirmLogOut(fragment, dialog, which);
                break;
            case 1:
                SettingsFragment.confirmLogOutFromPrompt(fragment, dialog, which);
                break;
            default:
                SettingsFragment.confirmStatusUpdate(fragment, dialog, which);
                break;
        }
    }
}
