/*
 * Navigation directions that leave the start-user-chat screen: an action-only direction to the
 * chat transcript, and a direction to an operator profile that carries userid and an optional
 * allow_transition flag. The profile direction keeps its arguments in a map that getArguments
 * turns into a Bundle, and allow_transition is always written, with false as the default.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class StartUserChatFragmentDirections {
  private StartUserChatFragmentDirections() {
  }

  public static NavDirections actionStartUserChatFragmentToChatTranscriptFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_startUserChatFragment_to_chatTranscriptFragment);
  }

  /**
   * userid is required, so every instance made through this factory holds a userid in its map.
   */
  public static ActionStartUserChatFragmentToOperatorProfileFragment actionStartUserChatFragmentToOperatorProfileFragment(
      long userid) {
    return new ActionStartUserChatFragmentToOperatorProfileFragment(userid);
  }

  /**
   * The arguments map starts with userid only; allow_transition appears only after
   * setAllowTransition. equals, hashCode and toString all read the values through the getters.
   */
  public static class ActionStartUserChatFragmentToOperatorProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStartUserChatFragmentToOperatorProfileFragment(long userid) {
        this.arguments.put("userid", userid);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStartUserChatFragmentToOperatorProfileFragment setUserid(long userid) {
        this.arguments.put("userid", userid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStartUserChatFragmentToOperatorProfileFragment setAllowTransition(
        boolean allowTransition) {
        this.arguments.put("allow_transition", allowTransition);
      return this;
    }

    /**
     * For example, userid 7 with allow_transition set to true gives a Bundle with userid=7 and
     * allow_transition=true. Without the setter call the flag is written as false.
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

    @SuppressWarnings("WeakerAccess")
    public long getUserid() {
      return (long) arguments.get("userid");
    }

    @SuppressWarnings("WeakerAccess")
    public boolean getAllowTransition() {
      // A missing key reads as false, so callers never unbox a null.
      if (!arguments.containsKey("allow_transition")) {
        return false;
      }
      return (boolean) arguments.get("allow_transition");
    }

    /**
     * Checks that each argument is present on both sides before comparing its value. An unset flag
     * and a flag set to false count as different, even though both getters return false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartUserChatFragmentToOperatorProfileFragment that = (ActionStartUserChatFragmentToOperatorProfileFragment) object;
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
     * Uses the same 31-based mix as the settings direction. The userid's high and low 32 bits are
     * XORed, so 7 contributes 7.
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
      return "ActionStartUserChatFragmentToOperatorProfileFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + ", allowTransition=" + getAllowTransition()
          + "}";
    }

    /**
     * The NavController looks up this action ID to reach the operator profile from the
     * start-user-chat screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_startUserChatFragment_to_operatorProfileFragment;
    }
  }
}
