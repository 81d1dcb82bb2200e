/*
 * Builds the navigation action from the notes screen to the add/view notes screen; it needs no
 * arguments, only its action id.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NotesFragmentDirections {
  private NotesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNotesFragmentToAddViewNotesFragment() {
    return new ActionOnlyNavDirections(R.id.action_notesFragment_to_addViewNotesFragment);
  }
}
