/*
 * Binds the layout_widget_feature_discovery layout, whose root is a ConstraintLayout, to a holder
 * exposing a card, three images, two text views and a second ConstraintLayout. Callers inflate it
 * or pass an existing root to bind. bind finds seven children by id in order and throws a
 * NullPointerException naming the first one it cannot find. The root also fills layoutSwipeRoot,
 * so that field and getRoot refer to the same object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class LayoutWidgetFeatureDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView handView;

  @NonNull
  public final ImageView innerCircle;

  /**
   * Same instance as the root; bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutSwipeRoot;

  @NonNull
  public final ImageView outerCircle;

  @NonNull
  public final FontTextView textTitleDesc;

  @NonNull
  public final FontTextView textWelcome;

  /**
   * Looked up by id as a separate child, unlike layoutSwipeRoot, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout transitionShadow;

  private LayoutWidgetFeatureDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView handView, @NonNull ImageView innerCircle,
      @NonNull ConstraintLayout layoutSwipeRoot, @NonNull ImageView outerCircle,
      @NonNull FontTextView textTitleDesc, @NonNull FontTextView textWelcome,
      @NonNull ConstraintLayout transitionShadow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.handView = handView;
    this.innerCircle = innerCircle;
    this.layoutSwipeRoot = layoutSwipeRoot;
    this.outerCircle = outerCircle;
    this.textTitleDesc = textTitleDesc;
    this.textWelcome = textWelcome;
    this.transitionShadow = transitionShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflated root without attaching it. Attaching happens
   * here only for a true flag, which needs a non-null parent.
   */
  @NonNull
  public static LayoutWidgetFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_feature_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetFeatureDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    // id tracks the current required lookup. For example, if inner_circle is missing after
    // card_view and hand_view were found, id is R.id.inner_circle when the block is left.
    missingId: {
      CardView cardView;
      id = R.id.card_view;
      cardView = (CardView) ViewBinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      ImageView handView;
      id = R.id.hand_view;
      handView = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (handView == null) {
        break missingId;
      }

      ImageView innerCircle;
      id = R.id.inner_circle;
      innerCircle = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (innerCircle == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root of any other type. It runs after the first
      // three lookups but before outer_circle is searched, and it leaves id unchanged.
      ConstraintLayout layoutSwipeRoot = (ConstraintLayout) rootView;

      ImageView outerCircle;
      id = R.id.outer_circle;
      outerCircle = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (outerCircle == null) {
        break missingId;
      }

      FontTextView textTitleDesc;
      id = R.id.text_title_desc;
      textTitleDesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTitleDesc == null) {
        break missingId;
      }

      FontTextView textWelcome;
      id = R.id.text_welcome;
      textWelcome = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textWelcome == null) {
        break missingId;
      }

      ConstraintLayout transitionShadow;
      id = R.id.transition_shadow;
      transitionShadow = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (transitionShadow == null) {
        break missingId;
      }

      return new LayoutWidgetFeatureDiscoveryBinding((ConstraintLayout) rootView, cardView, handView,
          innerCircle, layoutSwipeRoot, outerCircle, textTitleDesc, textWelcome, transitionShadow);
    }
    // Reached only through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
