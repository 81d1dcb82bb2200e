/*
 * Supplies the navigation action from the passcode settings screen to the set-PIN screen, which
 * both the enable row and the change-PIN row use.
 */
package com.zoho.salesiq.passlock.ui;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class PasslockFragmentDirections {
  private PasslockFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPasslockFragmentToSetPinFragment() {
    return new ActionOnlyNavDirections(R.id.action_passlockFragment_to_setPinFragment);
  }
}
