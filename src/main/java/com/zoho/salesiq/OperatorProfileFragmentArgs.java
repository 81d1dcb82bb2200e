/*
 * Holds the arguments of the operator profile screen: a required long userid and an optional
 * allow_transition flag that defaults to false. Values live in an untyped HashMap under the same
 * string keys used in a Bundle or SavedStateHandle. fromBundle and fromSavedStateHandle read those
 * keys in, toBundle and toSavedStateHandle write them back out, and Builder makes new instances
 * from a userid or from an existing set. Both readers throw IllegalArgumentException when userid
 * is absent, and both writers always emit allow_transition, so a round trip fills in false.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OperatorProfileFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private OperatorProfileFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OperatorProfileFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OperatorProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OperatorProfileFragmentArgs __result = new OperatorProfileFragmentArgs();
    // Points the bundle at this class's class loader before any value is read from it.
    bundle.setClassLoader(OperatorProfileFragmentArgs.class.getClassLoader());
    // userid has no default, so a missing key stops construction with an exception instead of
    // yielding an object whose getUserid would fail when unboxing null.
    if (bundle.containsKey("userid")) {
      long userid;
      userid = bundle.getLong("userid");
      __result.arguments.put("userid", userid);
    } else {
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("allow_transition")) {
      boolean allowTransition;
      allowTransition = bundle.getBoolean("allow_transition");
      __result.arguments.put("allow_transition", allowTransition);
    } else {
      // A missing flag is stored explicitly as false, so after fromBundle the map holds both keys.
      __result.arguments.put("allow_transition", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OperatorProfileFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OperatorProfileFragmentArgs __result = new OperatorProfileFragmentArgs();
    if (savedStateHandle.contains("userid")) {
      long userid;
      userid = savedStateHandle.get("userid");
      __result.arguments.put("userid", userid);
    } else {
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("allow_transition")) {
      boolean allowTransition;
      allowTransition = savedStateHandle.get("allow_transition");
      __result.arguments.put("allow_transition", allowTransition);
    } else {
      __result.arguments.put("allow_transition", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getUserid() {
    // Every instance made by the two readers or by Builder holds userid, so this unboxing has a
    // value to read.
    return (long) arguments.get("userid");
  }

  @SuppressWarnings("unchecked")
  public boolean getAllowTransition() {
    // Checks the key first, so a map without allow_transition (as left by Builder(long) alone)
    // reads as false instead of throwing when unboxing null.
    return arguments.containsKey("allow_transition") && (boolean) arguments.get("allow_transition");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // userid is copied when present, and allow_transition falls back to false, so the resulting
    // bundle always carries the flag.
    if (arguments.containsKey("userid")) {
      long userid = (long) arguments.get("userid");
      __result.putLong("userid", userid);
    }
    if (arguments.containsKey("allow_transition")) {
      boolean allowTransition = (boolean) arguments.get("allow_transition");
      __result.putBoolean("allow_transition", allowTransition);
    } else {
      __result.putBoolean("allow_transition", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userid")) {
      long userid = (long) arguments.get("userid");
      __result.set("userid", userid);
    }
    if (arguments.containsKey("allow_transition")) {
      boolean allowTransition = (boolean) arguments.get("allow_transition");
      __result.set("allow_transition", allowTransition);
    } else {
      __result.set("allow_transition", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OperatorProfileFragmentArgs that = (OperatorProfileFragmentArgs) object;
    // Compares key presence before values because getAllowTransition reports a missing flag as
    // false; the presence check is what tells an unset flag from an explicit false.
    if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
      return false;
    }
    if (getUserid() != that.getUserid()) {
      return false;
    }
    if (arguments.containsKey("allow_transition") != that.arguments.containsKey("allow_transition")) {
      return false;
    }
    if (getAllowTransition() != that.getAllowTransition()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit userid into an int by XOR of its high and low halves, then mixes in the
    // flag as 1 or 0 with multiplier 31. For userid 5 and flag true: 31*1+5 = 36, then 31*36+1 =
    // 1117.
    result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
    result = 31 * result + (getAllowTransition() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "OperatorProfileFragmentArgs{"
        + "userid=" + getUserid()
        + ", allowTransition=" + getAllowTransition()
        + "}";
  }

  /**
   * Mutable companion for making or changing argument sets. build passes the map to the private
   * constructor, which copies it with putAll, so later setter calls do not alter an instance
   * already built.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes made through the builder leave the original
     * instance untouched.
     */
    public Builder(OperatorProfileFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts from the required userid only; allow_transition stays absent until
     * setAllowTransition, and the outer getter and toBundle read that absence as false.
     */
    public Builder(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    public OperatorProfileFragmentArgs build() {
      OperatorProfileFragmentArgs result = new OperatorProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAllowTransition(boolean allowTransition) {
      this.arguments.put("allow_transition", allowTransition);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      return (long) arguments.get("userid");
    }

    @SuppressWarnings("unchecked")
    public boolean getAllowTransition() {
      return (boolean) arguments.get("allow_transition");
    }
  }
}
