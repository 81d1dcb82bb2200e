/*
 * Binds the fragment_inviteuser layout: a LinearLayout root with ten required children, all
 * exposed as public final fields. They are a RecyclerView, two RadioButtons, a RadioGroup, a
 * Button, a ProgressBar, two FontTextViews, a ConstraintLayout and a LinearLayout. inflate turns
 * the layout into views and passes the root to bind, which resolves each child by ID in the order
 * the fields are declared. The private constructor is called only after all ten are found; any
 * absent child stops binding with a NullPointerException naming that ID, so a built instance never
 * holds a null view.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentInviteuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  /**
   * achatButton and vchatButton are bound as separate fields, each looked up by its own ID. The
   * binding does not check that they sit inside radiogroup, so that grouping depends on the layout
   * alone.
   */
  @NonNull
  public final RadioButton achatButton;

  @NonNull
  public final FontTextView emptytext;

  @NonNull
  public final Button invitebutton;

  @NonNull
  public final ConstraintLayout invitecontainer;

  @NonNull
  public final FontTextView invitetext;

  @NonNull
  public final LinearLayout novisitors;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Held alongside the two RadioButtons. Binding only fetches references and sets no checked
   * state, so callers first see whatever check state the layout declares.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton vchatButton;

  private FragmentInviteuserBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull RadioButton achatButton,
      @NonNull FontTextView emptytext, @NonNull Button invitebutton,
      @NonNull ConstraintLayout invitecontainer, @NonNull FontTextView invitetext,
      @NonNull LinearLayout novisitors, @NonNull ProgressBar progressBarLoading,
      @NonNull RadioGroup radiogroup, @NonNull RadioButton vchatButton) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.achatButton = achatButton;
    this.emptytext = emptytext;
    this.invitebutton = invitebutton;
    this.invitecontainer = invitecontainer;
    this.invitetext = invitetext;
    this.novisitors = novisitors;
    this.progressBarLoading = progressBarLoading;
    this.radiogroup = radiogroup;
    this.vchatButton = vchatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inviteuser, parent, false);
    // parent must be non-null here. Attaching by hand after inflate keeps the returned view the
    // LinearLayout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteuserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each ID goes into id before its lookup, so the break carries it out. For example, if the
    // first seven views exist but progressBar_loading does not, id ends as
    // R.id.progressBar_loading, and radiogroup and vchat_button are never looked up.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.achat_button;
      RadioButton achatButton = (RadioButton) ViewBinder.findChildViewById(R.id.achat_button, rootView);
      if (achatButton == null) {
        break missingId;
      }

      id = R.id.emptytext;
      FontTextView emptytext = (FontTextView) ViewBinder.findChildViewById(R.id.emptytext, rootView);
      if (emptytext == null) {
        break missingId;
      }

      id = R.id.invitebutton;
      // Cast to android.widget.Button. If the layout puts this ID on a view of another class, a
      // ClassCastException is thrown here instead of the missing-view error.
      Button invitebutton = (Button) ViewBinder.findChildViewById(R.id.invitebutton, rootView);
      if (invitebutton == null) {
        break missingId;
      }

      id = R.id.invitecontainer;
      ConstraintLayout invitecontainer = (ConstraintLayout) ViewBinder.findChildViewById(R.id.invitecontainer, rootView);
      if (invitecontainer == null) {
        break missingId;
      }

      id = R.id.invitetext;
      FontTextView invitetext = (FontTextView) ViewBinder.findChildViewById(R.id.invitetext, rootView);
      if (invitetext == null) {
        break missingId;
      }

      id = R.id.novisitors;
      LinearLayout novisitors = (LinearLayout) ViewBinder.findChildViewById(R.id.novisitors, rootView);
      if (novisitors == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ProgressBar progressBarLoading = (ProgressBar) ViewBinder.findChildViewById(R.id.progressBar_loading, rootView);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = (RadioGroup) ViewBinder.findChildViewById(R.id.radiogroup, rootView);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.vchat_button;
      RadioButton vchatButton = (RadioButton) ViewBinder.findChildViewById(R.id.vchat_button, rootView);
      if (vchatButton == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root itself must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentInviteuserBinding((LinearLayout) rootView, RecyclerView, achatButton,
          emptytext, invitebutton, invitecontainer, invitetext, novisitors, progressBarLoading,
          radiogroup, vchatButton);
    }
    // getResourceName turns the int ID into its full package:id/entry name, so the message names
    // the view; in the case above it ends in ":id/progressBar_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
