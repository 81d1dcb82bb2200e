/*
 * Click handler for the security and privacy screen: each click finds the Navigation controller
 * from the clicked view and navigates with an action-only direction from that screen.
 */
package unnamed;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

/**
 * The action picks the behaviour: 2 opens passlock, and any other value opens analytics settings.
 */
public final class CallMenuClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so one instance always takes the same branch on every
     * click.
     */
    public final int action;

    public CallMenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 2:
                // The passlock flag defaults to false when the preference is absent, so a missing
                // setting leads to passlock setup rather than the PIN prompt.
                if (SalesIQApplication.getPasslockPreferences().getBoolean("ispasslockenabled", false)) {
                    // Passlock is already on, so the user must enter the PIN before changing it.
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_askPinFragment));
                    return;
                } else {
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_passlockFragment));
                    return;
                }
            default:
                // Every action other than 2, including 0 or negative values, lands here.
                Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_ZAnalyticsSettingsFragment));
                return;
        }
    }
}
