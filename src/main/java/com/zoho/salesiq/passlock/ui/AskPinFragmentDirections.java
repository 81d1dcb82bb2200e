package com.zoho.salesiq.passlock.ui;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import unnamed.ActionNavDirections;
import androidx.navigation.NavAction;
/**
 * Static holder for the single navigation action that leaves the PIN prompt screen. It cannot be
 * instantiated.
 */
public class AskPinFragmentDirections {
  private AskPinFragmentDirections() {
  }

  @NonNull
  public static NavAction actionAskPinFragmentToPasslockFragment() {
    return new ActionNavDirections(R.id.action_askPinFragment_to_passlockFragment);
  }
}
