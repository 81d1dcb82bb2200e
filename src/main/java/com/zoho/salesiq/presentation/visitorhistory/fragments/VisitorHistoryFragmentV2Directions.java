/*
 * Provides the navigation action from VisitorHistoryFragmentV2 to VisitorHistoryInfoFragmentV2,
 * which must carry a non-null Visitor. The static factory and setVisitor both reject null and
 * store the visitor in a raw map under "visitor". getArguments turns that map into a Bundle,
 * choosing Parcelable or Serializable storage from the Visitor type, and getActionId supplies the
 * action's resource id; equality and hashing cover both.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;
public class VisitorHistoryFragmentV2Directions {
  /**
   * Private so the class serves only as a holder for the static factory.
   */
  private VisitorHistoryFragmentV2Directions() {
  }

  @NonNull
  public static ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2 actionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2(
      @NonNull Visitor visitor) {
    return new ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2(visitor);
  }

  @SuppressWarnings("unchecked")
  public static class ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2 implements NavDirections {
    /**
     * Raw map keyed by argument name; "visitor" is present from construction on.
     */
    private final HashMap arguments = new HashMap();

    private ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2(
        @NonNull Visitor visitor) {
      if (visitor == null) {
        throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("visitor", visitor);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2 setVisitor(
        @NonNull Visitor visitor) {
      if (visitor == null) {
        throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("visitor", visitor);
      // Returns this so calls can be chained before navigating.
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("visitor")) {
        Visitor visitor = (Visitor) arguments.get("visitor");
        // Parcelable is checked first, so a Visitor type implementing both interfaces is stored as
        // Parcelable; construction rejects null, so the null test does not change which branch
        // runs.
        if (Parcelable.class.isAssignableFrom(Visitor.class) || visitor == null) {
          __result.putParcelable("visitor", Parcelable.class.cast(visitor));
        } else if (Serializable.class.isAssignableFrom(Visitor.class)) {
          __result.putSerializable("visitor", Serializable.class.cast(visitor));
        } else {
          // Thrown when the bundle is built, not at construction, if Visitor implements neither
          // interface.
          throw new UnsupportedOperationException(Visitor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_visitorHistoryFragmentV2_to_visitorHistoryInfoFragmentV2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Visitor getVisitor() {
      return (Visitor) arguments.get("visitor");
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
      ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2 that = (ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2) object;
      if (arguments.containsKey("visitor") != that.arguments.containsKey("visitor")) {
        return false;
      }
      if (getVisitor() != null ? !getVisitor().equals(that.getVisitor()) : that.getVisitor() != null) {
        return false;
      }
      // The id is a constant for this class, so in effect equality rests on the visitor.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVisitor() != null ? getVisitor().hashCode() : 0);
      // For a visitor hash h this gives 31 * (31 + h) + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionVisitorHistoryFragmentV2ToVisitorHistoryInfoFragmentV2(actionId=" + getActionId() + "){"
          + "visitor=" + getVisitor()
          + "}";
    }
  }
}
