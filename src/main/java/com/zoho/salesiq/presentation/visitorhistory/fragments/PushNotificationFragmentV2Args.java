/*
 * Carries one required string argument, "uuid", for a navigation destination, kept in a raw
 * HashMap under that key. The two static factories read it from a Bundle or a SavedStateHandle and
 * throw IllegalArgumentException when the key is absent or its value is null, so every instance
 * they return holds a non-null uuid. The nested Builder gives the same guarantee, either starting
 * from a uuid or copying another instance's map, and build() copies its map into a new instance.
 * toBundle and toSavedStateHandle write the value back under the same key, so a round trip through
 * either yields an equal instance.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;
import androidx.lifecycle.SavedStateHandle;

public class PushNotificationFragmentV2Args implements NavArgs {
  /**
   * Raw map keyed by argument name; only "uuid" is ever stored, so each read casts the value back
   * to String.
   */
  private final HashMap arguments = new HashMap();

  private PushNotificationFragmentV2Args() {
  }

  @SuppressWarnings("unchecked")
  private PushNotificationFragmentV2Args(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so later setUuid calls on that builder do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PushNotificationFragmentV2Args fromBundle(@NonNull Bundle bundle) {
    PushNotificationFragmentV2Args __result = new PushNotificationFragmentV2Args();
    // Set before any read so that values unparceled from the bundle resolve their classes through
    // this class's loader.
    bundle.setClassLoader(PushNotificationFragmentV2Args.class.getClassLoader());
    if (bundle.containsKey("uuid")) {
      String uuid;
      uuid = bundle.getString("uuid");
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PushNotificationFragmentV2Args fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PushNotificationFragmentV2Args __result = new PushNotificationFragmentV2Args();
    if (savedStateHandle.contains("uuid")) {
      String uuid;
      // A stored value that is not a String fails this cast with ClassCastException rather than
      // with the argument error below.
      uuid = (String) savedStateHandle.get("uuid");
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUuid() {
    // Never null for instances from the factories or the Builder, since each rejects a missing or
    // null uuid.
    return (String) arguments.get("uuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("uuid")) {
      String uuid = (String) arguments.get("uuid");
      __result.putString("uuid", uuid);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("uuid")) {
      String uuid = (String) arguments.get("uuid");
      __result.set("uuid", uuid);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PushNotificationFragmentV2Args that = (PushNotificationFragmentV2Args) object;
    if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
      return false;
    }
    if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1, so uuid "a" (hash 97) gives 31 * 1 + 97 = 128.
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PushNotificationFragmentV2Args{"
        + "uuid=" + getUuid()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull PushNotificationFragmentV2Args original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts a fresh builder; null is rejected here rather than at build().
     */
    public Builder(@NonNull String uuid) {
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uuid", uuid);
    }

    @NonNull
    public PushNotificationFragmentV2Args build() {
      PushNotificationFragmentV2Args result = new PushNotificationFragmentV2Args(arguments);
      return result;
    }

    @NonNull
    public Builder setUuid(@NonNull String uuid) {
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uuid", uuid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUuid() {
      return (String) arguments.get("uuid");
    }
  }
}
