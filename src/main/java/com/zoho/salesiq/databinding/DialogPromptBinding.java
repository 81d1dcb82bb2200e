/*
 * Gives typed access to the views of the dialog_prompt layout: a LinearLayout root holding a
 * message text, an edit field, a RecyclerView, OK and cancel text views and the containers around
 * them. The inflate overloads produce the view tree and route it through bind. bind resolves seven
 * child ids in a fixed order, then either builds the binding or throws an exception naming the
 * first id it could not find. Fields are final and set only by the private constructor.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the same name as its type. In bind, a local has that name too, and in
   * expression positions such as the null check the name refers to the local view, not the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final RelativeLayout bottomArea;

  @NonNull
  public final FontTextView cancelButton;

  @NonNull
  public final LinearLayout dialogview;

  @NonNull
  public final FontTextView okButton;

  @NonNull
  public final FontEditText promptEdittext;

  @NonNull
  public final FontTextView promptMessage;

  private DialogPromptBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull RelativeLayout bottomArea,
      @NonNull FontTextView cancelButton, @NonNull LinearLayout dialogview,
      @NonNull FontTextView okButton, @NonNull FontEditText promptEdittext,
      @NonNull FontTextView promptMessage) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.bottomArea = bottomArea;
    this.cancelButton = cancelButton;
    this.dialogview = dialogview;
    this.okButton = okButton;
    this.promptEdittext = promptEdittext;
    this.promptMessage = promptMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. The layout is then inflated without
   * layout parameters from any parent.
   */
  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // The seven lookups run in the order below. Whichever returns null first decides the id in the
    // exception, and later ids are not checked.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      RelativeLayout bottomArea = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      FontTextView cancelButton = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogview;
      LinearLayout dialogview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (dialogview == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FontTextView okButton = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.prompt_edittext;
      // The cast requires the view with this id to be a FontEditText. A view of another type
      // throws a ClassCastException, not the missing-view exception.
      FontEditText promptEdittext = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (promptEdittext == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      FontTextView promptMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (promptMessage == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so every field of the binding is
      // non-null.
      return new DialogPromptBinding((LinearLayout) rootView, RecyclerView, bottomArea,
          cancelButton, dialogview, okButton, promptEdittext, promptMessage);
    }
    // Past the block, id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
