/*
 * Binds the activity_passlock layout, whose root is a LinearLayout, to four typed fields: two
 * FontTextViews and two FontEditTexts. inflate creates the hierarchy and delegates to bind; bind
 * resolves the four ids in order and then either builds the instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ActivityPasslockBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView enterpin;

  @NonNull
  public final FontTextView incorrectpin;

  @NonNull
  public final FontEditText setpassedit;

  @NonNull
  public final FontEditText setpinedit;

  /**
   * Private, so only bind can create an instance, after its null checks. setpassedit and
   * setpinedit share a type, so swapping them here or at the call would still compile and bind
   * them crosswise.
   */
  private ActivityPasslockBinding(@NonNull LinearLayout rootView, @NonNull FontTextView enterpin,
      @NonNull FontTextView incorrectpin, @NonNull FontEditText setpassedit,
      @NonNull FontEditText setpinedit) {
    this.rootView = rootView;
    this.enterpin = enterpin;
    this.incorrectpin = incorrectpin;
    this.setpassedit = setpassedit;
    this.setpinedit = setpinedit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasslockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasslockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the root is added by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_passlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasslockBinding bind(@NonNull View rootView) {
    // Tracks the id of the first missing view so the error can name it.
    int id;
    // Each null lookup breaks out to the throw. Example: enterpin and incorrectpin are found but
    // setpassedit is null, so id stays at R.id.setpassedit, that name appears in the message, and
    // setpinedit is never looked up.
    missingId: {
      id = R.id.enterpin;
      FontTextView enterpin = (FontTextView) ViewBinder.findChildViewById(R.id.enterpin, rootView);
      if (enterpin == null) {
        break missingId;
      }

      id = R.id.incorrectpin;
      FontTextView incorrectpin = (FontTextView) ViewBinder.findChildViewById(R.id.incorrectpin, rootView);
      if (incorrectpin == null) {
        break missingId;
      }

      id = R.id.setpassedit;
      FontEditText setpassedit = (FontEditText) ViewBinder.findChildViewById(R.id.setpassedit, rootView);
      if (setpassedit == null) {
        break missingId;
      }

      id = R.id.setpinedit;
      FontEditText setpinedit = (FontEditText) ViewBinder.findChildViewById(R.id.setpinedit, rootView);
      if (setpinedit == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // LinearLayout then throws ClassCastException.
      return new ActivityPasslockBinding((LinearLayout) rootView, enterpin, incorrectpin,
          setpassedit, setpinedit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
