/*
 * Holds the one required long argument, "userid", for the profile image screen, kept in a map
 * under that key. Instances come from a Bundle, from a SavedStateHandle or from the Builder, and
 * can be turned back into either container. Every path that makes an instance either stores userid
 * or throws, so every instance carries it. Equality, hashing and text form all depend on that
 * single value.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewProfileImageFragmentArgs implements NavArgs {
  /**
   * The raw map stores the value boxed as a Long. Getters unbox it with a (long) cast.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ViewProfileImageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ViewProfileImageFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ViewProfileImageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ViewProfileImageFragmentArgs __result = new ViewProfileImageFragmentArgs();
    // The bundle's class loader is set before any read, so its values can be unpacked with this
    // class's loader.
    bundle.setClassLoader(ViewProfileImageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userid")) {
      long userid;
      userid = bundle.getLong("userid");
      __result.arguments.put("userid", userid);
    } else {
      // A missing key fails at once rather than falling back to a default, because the argument
      // has none.
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ViewProfileImageFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    ViewProfileImageFragmentArgs __result = new ViewProfileImageFragmentArgs();
    if (savedStateHandle.contains("userid")) {
      long userid;
      // The value comes back as a Long and is unboxed into the primitive before it is stored.
      userid = savedStateHandle.<Long>get("userid");
      __result.arguments.put("userid", userid);
    } else {
      throw new IllegalArgumentException("Required argument \"userid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getUserid() {
    return (long) arguments.get("userid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // This check always passes for instances built here, so the bundle always gets the "userid"
    // long.
    if (arguments.containsKey("userid")) {
      long userid;
      userid = (long) arguments.get("userid");
      __result.putLong("userid", userid);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userid")) {
      long userid;
      userid = (long) arguments.get("userid");
      __result.set("userid", userid);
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
    ViewProfileImageFragmentArgs that = (ViewProfileImageFragmentArgs) object;
    // Both sides always hold the key, so in practice equality comes down to the userid comparison
    // that follows.
    if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
      return false;
    }
    if (getUserid() != that.getUserid()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // The 64-bit id is folded into an int by XORing its high and low halves. For userid 5, this
    // gives 5, so result = 31 + 5 = 36. For userid 2^32, the halves are 1 and 0, giving 1 and
    // result 32.
    result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ViewProfileImageFragmentArgs{"
        + "userid=" + getUserid()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ViewProfileImageFragmentArgs original) {
      // The original's entries are copied into the builder's own map, so setUserid on the builder
      // leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ViewProfileImageFragmentArgs build() {
      // The new args copy the builder's map, so later setUserid calls do not reach an args object
      // that was already built.
      ViewProfileImageFragmentArgs result = new ViewProfileImageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      return (long) arguments.get("userid");
    }
  }
}
