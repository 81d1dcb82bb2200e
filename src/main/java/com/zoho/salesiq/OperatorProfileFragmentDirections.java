/*
 * Creates the two navigation actions that leave the operator profile screen, one to the
 * edit-profile screen and one to the profile image viewer, each carrying the operator's userid.
 * The action classes have private constructors, so the static factory methods are the only way to
 * make them. A caller may then change userid through setUserid before navigating. Navigation reads
 * getActionId for the destination and getArguments for a Bundle holding userid under the key
 * "userid".
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class OperatorProfileFragmentDirections {
  private OperatorProfileFragmentDirections() {
  }

  /**
   * Takes userid up front because the edit action has no default for it.
   */
  @NonNull
  public static ActionOperatorProfileFragmentToEditOperatorProfileFragment actionOperatorProfileFragmentToEditOperatorProfileFragment(
      long userid) {
    return new ActionOperatorProfileFragmentToEditOperatorProfileFragment(userid);
  }

  @NonNull
  public static ActionOperatorProfileFragmentToViewProfileImageFragment actionOperatorProfileFragmentToViewProfileImageFragment(
      long userid) {
    return new ActionOperatorProfileFragmentToViewProfileImageFragment(userid);
  }

  /**
   * Keeps userid in a HashMap that setUserid rewrites in place; equals and hashCode cover userid
   * together with the action id.
   */
  public static class ActionOperatorProfileFragmentToEditOperatorProfileFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Stores userid at once, so every instance holds the key from construction on.
     */
    private ActionOperatorProfileFragmentToEditOperatorProfileFragment(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOperatorProfileFragmentToEditOperatorProfileFragment setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Since the constructor always stores userid, this check holds for every instance and the
      // bundle always carries userid as a long.
      if (arguments.containsKey("userid")) {
        long userid = (long) arguments.get("userid");
        __result.putLong("userid", userid);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @IdRes
    public int getActionId() {
      return R.id.action_operatorProfileFragment_to_editOperatorProfileFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      return (long) arguments.get("userid");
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
      ActionOperatorProfileFragmentToEditOperatorProfileFragment that = (ActionOperatorProfileFragmentToEditOperatorProfileFragment) object;
      // Compares key presence, then userid, then action id; the action id is the same constant for
      // every instance of this class, so equality comes down to userid.
      if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
        return false;
      }
      if (getUserid() != that.getUserid()) {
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
      // Mixes userid, folded from 64 to 32 bits by XOR of its halves, with the action id using
      // multiplier 31, covering the same values equals compares.
      result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionOperatorProfileFragmentToEditOperatorProfileFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + "}";
    }
  }

  /**
   * Same structure as the edit action but aimed at the image viewer; an instance of this class
   * never equals an edit action, because equals requires the same runtime class.
   */
  public static class ActionOperatorProfileFragmentToViewProfileImageFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionOperatorProfileFragmentToViewProfileImageFragment(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOperatorProfileFragmentToViewProfileImageFragment setUserid(long userid) {
      this.arguments.put("userid", userid);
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
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @IdRes
    public int getActionId() {
      // This action id differs from the edit action's, and it is what navigation uses to pick the
      // destination.
      return R.id.action_operatorProfileFragment_to_viewProfileImageFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      return (long) arguments.get("userid");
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
      ActionOperatorProfileFragmentToViewProfileImageFragment that = (ActionOperatorProfileFragmentToViewProfileImageFragment) object;
      if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
        return false;
      }
      if (getUserid() != that.getUserid()) {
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
      // For userid 5: 31*1+5 = 36, then the result is 31*36 plus the action id, that is 1116 plus
      // the action id.
      result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionOperatorProfileFragmentToViewProfileImageFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + "}";
    }
  }
}
