/*
 * Gives the one navigation action from the visitor history screen to the visitor history info
 * activity, as directions that carry no arguments.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class VisitorHistoryFragmentDirections {
  private VisitorHistoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections visitorHistoryFragmentToVisitorHistoryInfoActivity() {
    return new ActionOnlyNavDirections(R.id.visitorHistoryFragment_to_visitorHistoryInfoActivity);
  }
}
