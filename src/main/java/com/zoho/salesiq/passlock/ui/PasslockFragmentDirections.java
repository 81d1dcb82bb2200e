package com.zoho.salesiq.passlock.ui;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import unnamed.ActionNavDirections;
import androidx.navigation.NavAction;
/**
 * Static holder for the single navigation action from the passlock settings screen to PIN setup.
 * It cannot be instantiated.
 */
public class PasslockFragmentDirections {
  private PasslockFragmentDirections() {
  }

  @NonNull
  public static NavAction actionPasslockFragmentToSetPinFragment() {
    return new ActionNavDirections(R.id.action_passlockFragment_to_setPinFragment);
  }
}
