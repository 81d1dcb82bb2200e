/*
 * Reads the visitor e-mail screen's arguments from a Bundle in fromBundle and exposes them through
 * getters. The private constructor leaves fromBundle as the only way to build an instance.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Navigation arguments for the visitor e-mail screen: the visitor's "uuid" (required) and the
 * "email" and "name" to fill in (either may be null).
 */
public class EmailFragmentV2Args implements NavArgs {
  private String uuid;
  private String email;
  private String name;

  private EmailFragmentV2Args() {
  }

  @NonNull
  public static EmailFragmentV2Args fromBundle(@NonNull Bundle bundle) {
    EmailFragmentV2Args result = new EmailFragmentV2Args();
    bundle.setClassLoader(EmailFragmentV2Args.class.getClassLoader());
    // A missing key and a null "uuid" fail the same way. "email" and "name" are read without a
    // check, so an absent key leaves that field null.
    if (!bundle.containsKey("uuid") || bundle.getString("uuid") == null) {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    result.uuid = bundle.getString("uuid");
    result.email = bundle.getString("email");
    result.name = bundle.getString("name");
    return result;
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getName() {
    return name;
  }
}
