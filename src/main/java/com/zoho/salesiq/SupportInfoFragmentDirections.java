/*
 * Supplies the one navigation action from the support info screen to the support ticket info
 * screen as directions without arguments; the private constructor keeps the class from being
 * instantiated.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SupportInfoFragmentDirections {
  private SupportInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSupportInfoFragmentToSupportTicketInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_supportInfoFragment_to_supportTicketInfoFragment);
  }
}
