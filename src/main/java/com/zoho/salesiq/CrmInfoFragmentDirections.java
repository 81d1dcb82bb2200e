/*
 * Exposes a NavDirections holding only the action id
 * action_crmInfoFragment_to_createPotentialFragement, with no arguments; the class cannot be
 * instantiated.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CrmInfoFragmentDirections {
  private CrmInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCrmInfoFragmentToCreatePotentialFragement() {
    return new ActionOnlyNavDirections(R.id.action_crmInfoFragment_to_createPotentialFragement);
  }
}
