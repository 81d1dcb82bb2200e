/*
 * Offers three navigation actions from the visitor activities info screen: to the email screen,
 * the live CRM info screen and the view campaign screen. Each method returns directions holding
 * only the action id, with no arguments.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class VisitorActivitiesInfoFragmentDirections {
  private VisitorActivitiesInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVisitorActivitiesInfoFragmentToEmailFragment() {
    return new ActionOnlyNavDirections(R.id.action_visitorActivitiesInfoFragment_to_emailFragment);
  }

  @NonNull
  public static NavDirections actionVisitorActivitiesInfoFragmentToLiveCrmInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_visitorActivitiesInfoFragment_to_liveCrmInfoFragment);
  }

  @NonNull
  public static NavDirections actionVisitorActivitiesInfoFragmentToViewCampaignFragment() {
    return new ActionOnlyNavDirections(R.id.action_visitorActivitiesInfoFragment_to_viewCampaignFragment);
  }
}
