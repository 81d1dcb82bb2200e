/*
 * Reacts to visitor-info option clicks; only option 2 acts, opening recent conversations for the
 * visitor shown in LiveVisitorsInfoFragment.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;

import androidx.navigation.Navigation;
import unnamed.OpenRecentConversationsDirections;
import unnamed.VisitorInfoClickCallback;

public final class LiveVisitorsInfoCallback implements VisitorInfoClickCallback {
    public final LiveVisitorsInfoFragment fragment;

    public LiveVisitorsInfoCallback(LiveVisitorsInfoFragment liveVisitorsInfoFragment) {
        this.fragment = liveVisitorsInfoFragment;
    }

    @Override
    public final void onOptionClicked(int option) {
        if (option == 2) {
            Bundle bundle = new Bundle();
            LiveVisitorsInfoFragment liveVisitorsInfoFragment = this.fragment;
            bundle.putString("uvid", liveVisitorsInfoFragment.uvid);
            bundle.putString("email", liveVisitorsInfoFragment.email);
            bundle.putString("phone", liveVisitorsInfoFragment.phone);
            bundle.putString("uuid", liveVisitorsInfoFragment.uuid);
            // The directions carry the RECENT status with the visitor's uvid, email, phone and
            // uuid. The nav controller is looked up from the fragment's recycler view, so that
            // view must sit under a navigation host or findNavController throws.
            Navigation.findNavController(liveVisitorsInfoFragment.mRecyclerView).navigate(new OpenRecentConversationsDirections(ConversationsFragment.ChatStatus.RECENT, liveVisitorsInfoFragment.uvid, liveVisitorsInfoFragment.email, liveVisitorsInfoFragment.phone, liveVisitorsInfoFragment.uuid));
        }
    }
}
