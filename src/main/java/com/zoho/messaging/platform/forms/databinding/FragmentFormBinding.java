/*
 * Holds typed references to the views of the fragment_form layout: a toolbar, title and hint text,
 * and a scroll view around a ConstraintLayout of form inputs laid out by a Flow helper. It also
 * holds a submit area made of a submit view, a background view, an icon, a label and a progress
 * bar. inflate creates the layout and passes its root to bind, which resolves all eleven children
 * by id in a fixed order and throws on the first one missing. Fields are final and are set only
 * after every lookup succeeds, so a binding is either complete or never created.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.messaging.platform.forms.R;

public final class FragmentFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View rather than a button class, so any view type in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View buttonSubmit;

  @NonNull
  public final ConstraintLayout constraintLayoutFormInputs;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so findViewById returns it like any
   * other child.
   */
  @NonNull
  public final Flow flowFormInputs;

  @NonNull
  public final ImageView imageViewSubmit;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final ScrollView scrollViewFormInputs;

  @NonNull
  public final TextView textViewFormHint;

  @NonNull
  public final TextView textViewFormTitle;

  @NonNull
  public final TextView textViewSubmit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewButtonBackground;

  /**
   * The argument order must match the call at the end of bind. Several parameters share a type
   * (two Views and three TextViews), so swapping them would still compile but bind the wrong
   * views.
   */
  private FragmentFormBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonSubmit,
      @NonNull ConstraintLayout constraintLayoutFormInputs, @NonNull Flow flowFormInputs,
      @NonNull ImageView imageViewSubmit, @NonNull ProgressBar progressBarSubmit,
      @NonNull ScrollView scrollViewFormInputs, @NonNull TextView textViewFormHint,
      @NonNull TextView textViewFormTitle, @NonNull TextView textViewSubmit,
      @NonNull Toolbar toolbar, @NonNull View viewButtonBackground) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.constraintLayoutFormInputs = constraintLayoutFormInputs;
    this.flowFormInputs = flowFormInputs;
    this.imageViewSubmit = imageViewSubmit;
    this.progressBarSubmit = progressBarSubmit;
    this.scrollViewFormInputs = scrollViewFormInputs;
    this.textViewFormHint = textViewFormHint;
    this.textViewFormTitle = textViewFormTitle;
    this.textViewSubmit = textViewSubmit;
    this.toolbar = toolbar;
    this.viewButtonBackground = viewButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root view, which bind needs instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so when a lookup returns null and breaks out, id still
    // names that view for the error below.
    missingId: {
      id = R.id.button_submit;
      View buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.constraintLayout_form_inputs;
      ConstraintLayout constraintLayoutFormInputs = rootView.findViewById(id);
      if (constraintLayoutFormInputs == null) {
        break missingId;
      }

      id = R.id.flow_form_inputs;
      Flow flowFormInputs = rootView.findViewById(id);
      if (flowFormInputs == null) {
        break missingId;
      }

      id = R.id.imageView_submit;
      ImageView imageViewSubmit = rootView.findViewById(id);
      if (imageViewSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar_submit;
      ProgressBar progressBarSubmit = rootView.findViewById(id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = R.id.scrollView_form_inputs;
      ScrollView scrollViewFormInputs = rootView.findViewById(id);
      if (scrollViewFormInputs == null) {
        break missingId;
      }

      id = R.id.textView_form_hint;
      TextView textViewFormHint = rootView.findViewById(id);
      if (textViewFormHint == null) {
        break missingId;
      }

      id = R.id.textView_form_title;
      TextView textViewFormTitle = rootView.findViewById(id);
      if (textViewFormTitle == null) {
        break missingId;
      }

      id = R.id.textView_submit;
      TextView textViewSubmit = rootView.findViewById(id);
      if (textViewSubmit == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so the shared id name toolbar used by
      // other layouts causes no conflict here.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_button_background;
      View viewButtonBackground = rootView.findViewById(id);
      if (viewButtonBackground == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentFormBinding((ConstraintLayout) rootView, buttonSubmit,
          constraintLayoutFormInputs, flowFormInputs, imageViewSubmit, progressBarSubmit,
          scrollViewFormInputs, textViewFormHint, textViewFormTitle, textViewSubmit, toolbar,
          viewButtonBackground);
    }
    // Reports the failing view by resource name, not by number, in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
