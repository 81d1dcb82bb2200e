/*
 * Runs one of two actions on a CreatePotentialFragement, picked by type: 0 dismisses its loading
 * dialog, and any other value moves on to the CRM info screen. The second path reuses the
 * fragment's own arguments bundle, launches a background task in the owner's scope and shows a
 * toast whose text depends on integid.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import unnamed.BackgroundTask;
import unnamed.ChatStatusHelper;
import unnamed.NavigationHelper;
import unnamed.NavigationOptions;
import unnamed.TaskDispatchers;
import unnamed.TaskScopes;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final FragmentHolder holder;

    public ActionRunnable(FragmentHolder holder, int i) {
        this.type = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                try {
                    // A failed dismiss is only printed, so the runnable returns normally.
                    this.holder.fragment.loading_alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                {
                    // Navigates to the CRM info screen with related info requested.
                    FragmentHolder holder = this.holder;
                    CreatePotentialFragement fragment = holder.fragment;
                    Bundle arguments = fragment.getArguments();
                    // The flag is written into the fragment's own arguments bundle, which is then
                    // handed to the next screen.
                    arguments.putBoolean("getrelatedinfo", true);
                    NavigationHelper.findNavController(fragment.mRecyclerView)
                            .navigate(R.id.crmInfoFragment, arguments,
                            new NavigationOptions(false, false, R.id.chatTranscriptFragment, false, false, -1, -1, -1, -1));
                    TaskScopes.from(holder.owner).launch(TaskDispatchers.io, new BackgroundTask(23));
                    // integid 2 selects one toast string; any other value selects the other.
                    if (fragment.integid == 2) {
                        ChatStatusHelper.showToast(2132083308, 0);
                    } else {
                        ChatStatusHelper.showToast(2132083302, 0);
                    }
                    return;
                }
        }
    }
}
