/*
 * Exposes a NavDirections holding only the action id
 * action_campaignsFragment_to_viewCampaignFragment, with no arguments; the class cannot be
 * instantiated.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CampaignsFragmentDirections {
  private CampaignsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCampaignsFragmentToViewCampaignFragment() {
    return new ActionOnlyNavDirections(R.id.action_campaignsFragment_to_viewCampaignFragment);
  }
}
