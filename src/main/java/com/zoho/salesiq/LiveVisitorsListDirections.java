/*
 * Builds the navigation action from the live visitors list to the visitor info fragment; it
 * carries no arguments, only its action id.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LiveVisitorsListDirections {
  private LiveVisitorsListDirections() {
  }

  @NonNull
  public static NavDirections actionLiveVisitorsListToLiveVisitorsInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_liveVisitorsList_to_liveVisitorsInfoFragment);
  }
}
