/*
 * Gives two navigation actions from the visitor history info screen, to the email screen and to
 * the view campaign screen. Each returns directions that hold only an action id.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class VisitorHistoryInfoFragmentDirections {
  private VisitorHistoryInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVisitorHistoryInfoFragmentToEmailFragment() {
    return new ActionOnlyNavDirections(R.id.action_visitorHistoryInfoFragment_to_emailFragment);
  }

  @NonNull
  public static NavDirections actionVisitorHistoryInfoFragmentToViewCampaignFragment() {
    return new ActionOnlyNavDirections(R.id.action_visitorHistoryInfoFragment_to_viewCampaignFragment);
  }
}
