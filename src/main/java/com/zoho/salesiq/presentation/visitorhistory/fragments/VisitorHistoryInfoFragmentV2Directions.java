/*
 * Builds the NavDirections that a NavController follows to leave the visitor history info screen.
 * Each static method packs its arguments into a new Bundle under fixed string keys and pairs that
 * Bundle with an action id from R.id inside the private Action class. The destination reads the
 * same keys ("uuid", "email", "name"), so renaming a key here also means changing the reader.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.zoho.salesiq.R;

/**
 * Factory for the navigation actions leaving VisitorHistoryInfoFragmentV2: e-mail the visitor and
 * send the visitor a push notification.
 */
public class VisitorHistoryInfoFragmentV2Directions {
  /**
   * The private constructor stops instances from being made, because the class holds only static
   * factory methods.
   */
  private VisitorHistoryInfoFragmentV2Directions() {
  }

  @NonNull
  public static NavDirections actionVisitorHistoryInfoFragmentV2ToEmailFragmentV2(@NonNull String uuid,
      @Nullable String email, @Nullable String name) {
    Bundle arguments = new Bundle();
    arguments.putString("uuid", uuid);
    // Bundle.putString keeps a null value, so a null email or name reaches the destination as a
    // present key with a null value.
    arguments.putString("email", email);
    arguments.putString("name", name);
    return new Action(R.id.action_visitorHistoryInfoFragmentV2_to_emailFragmentV2, arguments);
  }

  @NonNull
  public static NavDirections actionVisitorHistoryInfoFragmentV2ToPushNotificationFragmentV2(
      @NonNull String uuid) {
    Bundle arguments = new Bundle();
    arguments.putString("uuid", uuid);
    return new Action(R.id.action_visitorHistoryInfoFragmentV2_to_pushNotificationFragmentV2, arguments);
  }

  /**
   * Action is immutable once built, and getArguments hands back the same Bundle instance it
   * received.
   */
  private static final class Action implements NavDirections {
    private final int actionId;
    private final Bundle arguments;

    Action(int actionId, Bundle arguments) {
      this.actionId = actionId;
      this.arguments = arguments;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      return arguments;
    }
  }
}
