/*
 * Offers two navigation actions from the user chat screen, one into the chat navigation graph and
 * one to the start-user-chat screen. Each call returns a new directions object that carries only
 * the action id.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class UserChatFragmentDirections {
  private UserChatFragmentDirections() {
  }

  @NonNull
  public static NavDirections userChatFragmentToChatNavigation() {
    return new ActionOnlyNavDirections(R.id.userChatFragment_to_chat_navigation);
  }

  @NonNull
  public static NavDirections actionUserChatFragmentToStartUserChatFragment() {
    return new ActionOnlyNavDirections(R.id.action_userChatFragment_to_startUserChatFragment);
  }
}
