/*
 * Non-instantiable holder whose only factory returns an action-only NavDirections for the
 * previous-chats-to-transcript action id; it carries no arguments, so callers pass their own
 * Bundle with getActionId.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PreviousChatFragementDirections {
    private PreviousChatFragementDirections() {
    }

    @NonNull
    public static NavDirections previousChatFragementToChatTranscriptFragment() {
        return new ActionOnlyNavDirections(R.id.previousChatFragement_to_chatTranscriptFragment);
    }
}
