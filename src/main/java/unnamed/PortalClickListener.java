/*
 * Click handler for the create-portal fragment. Action 0 runs the sign-out handler, and any other
 * value runs the time-zone field handler, each through a static fragment method given the fragment
 * and the clicked view.
 */
package unnamed;

import android.view.View;

import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;

public final class PortalClickListener implements View.OnClickListener {
    public final int action;
    public final CreatePortalFragment fragment;

    /**
     * Takes the fragment first and the action second, the reverse of the field order.
     */
    public PortalClickListener(CreatePortalFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CreatePortalFragment.onSignOutButtonClick(this.fragment, view);
                return;
            default:
                CreatePortalFragment.onTimeZoneFieldClick(this.fragment, view);
                return;
        }
    }
}
