/*
 * Gives typed access to the dialog_title_view layout, a LinearLayout root with one FontTextView
 * exposed as dialogTitle. inflate builds the tree, and bind looks up that single child. bind then
 * returns the binding or throws an exception carrying the child's resource name.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class DialogTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogTitle;

  private DialogTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static DialogTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // With only one lookup, falling out of this block can only mean dialog_title was not found
    // under the root.
    missingId: {
      id = R.id.dialog_title;
      FontTextView dialogTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other type throws a
      // ClassCastException here.
      return new DialogTitleViewBinding((LinearLayout) rootView, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
