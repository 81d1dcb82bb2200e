/*
 * Static factories that return the NavDirections for four navigation actions leaving the
 * conversations screen. Each carries only an action id and no arguments.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import com.zoho.salesiq.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class ConversationsFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private ConversationsFragmentDirections() {
  }

  public static NavDirections openTranscript() {
    // ActionOnlyNavDirections carries the id with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.openTranscript);
  }

  public static NavDirections conversationsFragmentToInviteUserFragment() {
    return new ActionOnlyNavDirections(R.id.conversationsFragment_to_inviteUserFragment);
  }

  public static NavDirections conversationsFragmentToAddViewNotesFragment() {
    return new ActionOnlyNavDirections(R.id.conversationsFragment_to_addViewNotesFragment);
  }

  public static NavDirections conversationsFragmentToEmailFragment() {
    return new ActionOnlyNavDirections(R.id.conversationsFragment_to_emailFragment);
  }
}
