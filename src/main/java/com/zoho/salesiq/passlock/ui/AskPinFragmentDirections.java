/*
 * Supplies the single navigation action that leads from the ask-PIN screen to the passcode
 * settings screen. The private constructor keeps the class from being instantiated.
 */
package com.zoho.salesiq.passlock.ui;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class AskPinFragmentDirections {
  private AskPinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAskPinFragmentToPasslockFragment() {
    return new ActionOnlyNavDirections(R.id.action_askPinFragment_to_passlockFragment);
  }
}
