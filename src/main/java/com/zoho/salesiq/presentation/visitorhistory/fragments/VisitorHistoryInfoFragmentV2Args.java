/*
 * Holds the one required argument, a Visitor, for VisitorHistoryInfoFragmentV2 in a raw map under
 * the key "visitor". fromBundle and fromSavedStateHandle throw IllegalArgumentException when the
 * key is missing or maps to null, and the Builder rejects null too, so every instance carries a
 * visitor. toBundle and toSavedStateHandle write it back, using Parcelable or Serializable storage
 * depending on which interface Visitor implements, and throw UnsupportedOperationException if it
 * implements neither. Equality and hashing depend only on the visitor.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zoho.salesiq.domain.visitorhistory.entities.Visitor;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;
import androidx.lifecycle.SavedStateHandle;

public class VisitorHistoryInfoFragmentV2Args implements NavArgs {
  /**
   * Raw map keyed by argument name, read back with casts to Visitor.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the factories, which fill the map after validating the input.
   */
  private VisitorHistoryInfoFragmentV2Args() {
  }

  @SuppressWarnings("unchecked")
  private VisitorHistoryInfoFragmentV2Args(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries so the new instance does not share its map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VisitorHistoryInfoFragmentV2Args fromBundle(@NonNull Bundle bundle) {
    VisitorHistoryInfoFragmentV2Args __result = new VisitorHistoryInfoFragmentV2Args();
    // Must precede bundle.get so the Visitor class can be found when the bundle's contents are
    // recreated.
    bundle.setClassLoader(VisitorHistoryInfoFragmentV2Args.class.getClassLoader());
    if (bundle.containsKey("visitor")) {
      // The type check comes first, so an unsupported Visitor type fails with
      // UnsupportedOperationException even if the value is present.
      if (Parcelable.class.isAssignableFrom(Visitor.class) || Serializable.class.isAssignableFrom(Visitor.class)) {
        Visitor visitor = (Visitor) bundle.get("visitor");
        if (visitor == null) {
          throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("visitor", visitor);
      } else {
        throw new UnsupportedOperationException(Visitor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"visitor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VisitorHistoryInfoFragmentV2Args fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VisitorHistoryInfoFragmentV2Args __result = new VisitorHistoryInfoFragmentV2Args();
    if (savedStateHandle.contains("visitor")) {
      Visitor visitor;
      // A stored value of another type fails this cast with ClassCastException.
      visitor = (Visitor) savedStateHandle.get("visitor");
      if (visitor == null) {
        throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("visitor", visitor);
    } else {
      throw new IllegalArgumentException("Required argument \"visitor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Visitor getVisitor() {
    // Non-null for every instance from the factories or the Builder, which all reject a missing or
    // null visitor.
    return (Visitor) arguments.get("visitor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("visitor")) {
      Visitor visitor = (Visitor) arguments.get("visitor");
      // Parcelable is tested first, so a Visitor implementing both interfaces is written as
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(Visitor.class) || visitor == null) {
        __result.putParcelable("visitor", Parcelable.class.cast(visitor));
      } else if (Serializable.class.isAssignableFrom(Visitor.class)) {
        __result.putSerializable("visitor", Serializable.class.cast(visitor));
      } else {
        throw new UnsupportedOperationException(Visitor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("visitor")) {
      Visitor visitor = (Visitor) arguments.get("visitor");
      if (Parcelable.class.isAssignableFrom(Visitor.class) || visitor == null) {
        // Stores the same object reference in the handle; the cast only checks its type.
        __result.set("visitor", Parcelable.class.cast(visitor));
      } else if (Serializable.class.isAssignableFrom(Visitor.class)) {
        __result.set("visitor", Serializable.class.cast(visitor));
      } else {
        throw new UnsupportedOperationException(Visitor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    VisitorHistoryInfoFragmentV2Args that = (VisitorHistoryInfoFragmentV2Args) object;
    if (arguments.containsKey("visitor") != that.arguments.containsKey("visitor")) {
      return false;
    }
    // Compares visitors with Visitor.equals, so equality is whatever that type defines.
    if (getVisitor() != null ? !getVisitor().equals(that.getVisitor()) : that.getVisitor() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // With a visitor hash h the result is 31 + h.
    result = 31 * result + (getVisitor() != null ? getVisitor().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "VisitorHistoryInfoFragmentV2Args{"
        + "visitor=" + getVisitor()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies another instance's map, which already holds a non-null visitor.
     */
    public Builder(@NonNull VisitorHistoryInfoFragmentV2Args original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Visitor visitor) {
      if (visitor == null) {
        throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("visitor", visitor);
    }

    @NonNull
    public VisitorHistoryInfoFragmentV2Args build() {
      VisitorHistoryInfoFragmentV2Args result = new VisitorHistoryInfoFragmentV2Args(arguments);
      return result;
    }

    /**
     * Rejects null so build() never produces an instance without a visitor.
     */
    @NonNull
    public Builder setVisitor(@NonNull Visitor visitor) {
      if (visitor == null) {
        throw new IllegalArgumentException("Argument \"visitor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("visitor", visitor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Visitor getVisitor() {
      // Reads the builder's current value, reflecting any setVisitor call.
      return (Visitor) arguments.get("visitor");
    }
  }
}
