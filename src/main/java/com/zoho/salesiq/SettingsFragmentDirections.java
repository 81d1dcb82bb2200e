/*
 * Builds the navigation directions that leave the settings screen. Each static factory returns
 * either an action-only direction holding just an action ID, or an
 * ActionOpenOperatorProfileFragment that also carries arguments. The profile direction keeps its
 * arguments in a map, and getArguments turns that map into a Bundle for the NavController.
 * SettingsFragment calls these factories from its click handlers and passes the result to
 * navigate.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class SettingsFragmentDirections {
  /**
   * The private constructor means the type is used only through its static factories.
   */
  private SettingsFragmentDirections() {
  }

  /**
   * userid is required here, so every profile direction carries a userid from the moment it is
   * created.
   */
  public static ActionOpenOperatorProfileFragment actionOpenOperatorProfileFragment(
      long userid) {
    return new ActionOpenOperatorProfileFragment(userid);
  }

  public static NavDirections actionSettingsFragmentToChangeStatusFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeStatusFragment);
  }

  public static NavDirections actionSettingsFragmentToNotificationSettingsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment);
  }

  public static NavDirections actionSettingsFragmentToAppearanceFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_appearanceFragment);
  }

  public static NavDirections actionSettingsFragmentToSecurityPrivacyFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_securityPrivacyFragment);
  }

  public static NavDirections actionSettingsFragmentToFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_feedbackFragment);
  }

  public static NavDirections actionSettingsFragmentToAboutUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutUsFragment);
  }

  public static NavDirections actionSettingsFragmentToLogsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_logsFragment);
  }

  /**
   * The map gets userid from the constructor, and allow_transition only once setAllowTransition
   * has been called. Nothing removes a key, so userid is always present.
   */
  public static class ActionOpenOperatorProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOpenOperatorProfileFragment(long userid) {
        this.arguments.put("userid", userid);
    }

    /**
     * Each setter replaces the previous value and returns this, so calls can be chained, as
     * SettingsFragment does before navigating.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOpenOperatorProfileFragment setUserid(long userid) {
        this.arguments.put("userid", userid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOpenOperatorProfileFragment setAllowTransition(boolean allowTransition) {
        this.arguments.put("allow_transition", allowTransition);
      return this;
    }

    /**
     * For example, userid 42 with no setAllowTransition call gives a Bundle with userid=42 and
     * allow_transition=false.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userid")) {
        long userid = (Long) arguments.get("userid");
        __result.putLong("userid", userid);
      }
      if (arguments.containsKey("allow_transition")) {
        boolean allowTransition = (Boolean) arguments.get("allow_transition");
        __result.putBoolean("allow_transition", allowTransition);
      } else {
        __result.putBoolean("allow_transition", false);
      }
      return __result;
    }

    /**
     * Unboxes the stored Long. Because the constructor always stores one, this never reads a
     * missing key.
     */
    @SuppressWarnings("WeakerAccess")
    public long getUserid() {
      return (long) arguments.get("userid");
    }

    @SuppressWarnings("WeakerAccess")
    public boolean getAllowTransition() {
      // Unboxes the stored value, or returns false when unset. Only setAllowTransition stores it.
      return arguments.containsKey("allow_transition") && (boolean) arguments.get("allow_transition");
    }

    /**
     * Compares whether each argument is present, then its value, then the action ID. An unset
     * allow_transition is unequal to one set to false, even though both read as false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOpenOperatorProfileFragment that = (ActionOpenOperatorProfileFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the 64-bit userid into 32 bits by XORing its two halves, then mixes in the flag and
     * the action ID with the factor 31. For example, userid 5 folds to 5. Objects that are equal
     * always get equal hashes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
      result = 31 * result + (getAllowTransition() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOpenOperatorProfileFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + ", allowTransition=" + getAllowTransition()
          + "}";
    }

    /**
     * The fixed navigation action ID that the NavController resolves to the operator profile
     * destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_openOperatorProfileFragment;
    }
  }
}
