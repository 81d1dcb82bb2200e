/*
 * Carries a single required long argument, userid, in a map under the key "userid". fromBundle and
 * fromSavedStateHandle read it and throw IllegalArgumentException when the key is absent, while
 * toBundle and toSavedStateHandle write it back. Builder copies or sets the map and builds a new
 * instance. equals, hashCode and toString are all derived from the userid value.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditOperatorProfileFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; userid is stored as a Long and unboxed by the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  private EditOperatorProfileFragmentArgs() {
  }

  private EditOperatorProfileFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditOperatorProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditOperatorProfileFragmentArgs __result = new EditOperatorProfileFragmentArgs();
    // Setting the class loader lets the bundle resolve this module's classes when it reads back
    // stored values.
    bundle.setClassLoader(EditOperatorProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userid")) {
      long userid;
      userid = bundle.getLong("userid");
      __result.arguments.put("userid", userid);
    } else {
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditOperatorProfileFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    EditOperatorProfileFragmentArgs __result = new EditOperatorProfileFragmentArgs();
    if (savedStateHandle.contains("userid")) {
      long userid;
      // The stored value is unboxed to long, so it must have been saved as a Long under this key.
      userid = savedStateHandle.get("userid");
      __result.arguments.put("userid", userid);
    } else {
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getUserid() {
    return (long) arguments.get("userid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userid")) {
      long userid = (long) arguments.get("userid");
      __result.putLong("userid", userid);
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
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditOperatorProfileFragmentArgs that = (EditOperatorProfileFragmentArgs) object;
    if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
      return false;
    }
    if (getUserid() != that.getUserid()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves. For userid (1L << 32) | 5
    // the halves are 1 and 5, giving 4, and the result is 31 + 4 = 35.
    result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "EditOperatorProfileFragmentArgs{"
        + "userid=" + getUserid()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EditOperatorProfileFragmentArgs original) {
      // Copies the source's map, so changes made through this builder do not alter the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    public EditOperatorProfileFragmentArgs build() {
      // The constructor copies the map with putAll, so later setUserid calls on this builder do
      // not change instances already built.
      EditOperatorProfileFragmentArgs result = new EditOperatorProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getUserid() {
      return (long) arguments.get("userid");
    }
  }
}
