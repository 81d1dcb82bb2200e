/*
 * Creates the action from the participants list to the operator profile screen, carrying the
 * required userid and an optional allow_transition flag. The factory sets userid, and
 * setAllowTransition may add the flag before navigation. getArguments writes both values under the
 * keys "userid" and "allow_transition", filling in false when the flag was never set. These are
 * the keys and the default that OperatorProfileFragmentArgs.fromBundle reads.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ParticipantsFragmentDirections {
  private ParticipantsFragmentDirections() {
  }

  @NonNull
  public static ActionParticipantsFragmentToOperatorProfileFragment actionParticipantsFragmentToOperatorProfileFragment(
      long userid) {
    return new ActionParticipantsFragmentToOperatorProfileFragment(userid);
  }

  public static class ActionParticipantsFragmentToOperatorProfileFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionParticipantsFragmentToOperatorProfileFragment(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParticipantsFragmentToOperatorProfileFragment setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    /**
     * Stores the flag in the same map as userid and returns this, so it can be chained after the
     * factory call.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParticipantsFragmentToOperatorProfileFragment setAllowTransition(
        boolean allowTransition) {
      this.arguments.put("allow_transition", allowTransition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userid")) {
        long userid = (long) arguments.get("userid");
        __result.putLong("userid", userid);
      }
      // An unset flag is sent as false, so the receiving side always finds the key in the bundle.
      if (arguments.containsKey("allow_transition")) {
        boolean allowTransition = (boolean) arguments.get("allow_transition");
        __result.putBoolean("allow_transition", allowTransition);
      } else {
        __result.putBoolean("allow_transition", false);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @IdRes
    public int getActionId() {
      return R.id.action_participantsFragment_to_operatorProfileFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      return (long) arguments.get("userid");
    }

    @SuppressWarnings("unchecked")
    public boolean getAllowTransition() {
      // Boolean.TRUE.equals treats a missing entry (null) as false without unboxing, so calling
      // this before setAllowTransition does not throw.
      return Boolean.TRUE.equals(arguments.get("allow_transition"));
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
      ActionParticipantsFragmentToOperatorProfileFragment that = (ActionParticipantsFragmentToOperatorProfileFragment) object;
      if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
        return false;
      }
      if (getUserid() != that.getUserid()) {
        return false;
      }
      // An action whose flag was set explicitly to false is not equal to one whose flag was never
      // set, even though both report false and send false in their bundles.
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

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For userid 5 with the flag unset: 31*1+5 = 36, then 31*36+0 = 1116, then 31*1116 = 34596
      // plus the action id.
      result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
      result = 31 * result + (getAllowTransition() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionParticipantsFragmentToOperatorProfileFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + ", allowTransition=" + getAllowTransition()
          + "}";
    }
  }
}
