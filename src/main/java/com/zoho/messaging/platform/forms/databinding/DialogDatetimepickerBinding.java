/*
 * Holds typed references to the views of the dialog_datetimepicker layout: a tab layout and a view
 * pager, a date picker, a time picker, a footer view, and OK and cancel buttons under a
 * ConstraintLayout root. The constructor is private. inflate builds the layout and passes its root
 * to bind, which finds the seven children by id and throws NullPointerException naming the first
 * one it cannot find. Every field is final and is set once, from those lookups.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.messaging.platform.forms.R;

public final class DialogDatetimepickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Typed as a plain View, so any view class used for the footer in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewFooter;

  @NonNull
  public final ViewPager viewPager;

  private DialogDatetimepickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull DatePicker datePicker,
      @NonNull TabLayout tabLayout, @NonNull TimePicker timePicker, @NonNull View viewFooter,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.datePicker = datePicker;
    this.tabLayout = tabLayout;
    this.timePicker = timePicker;
    this.viewFooter = viewFooter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatetimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatetimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_datetimepicker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatetimepickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its findViewById call, so on a break id identifies the
    // missing view.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = rootView.findViewById(id);
      if (viewFooter == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seven views were found.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogDatetimepickerBinding((ConstraintLayout) rootView, buttonCancel, buttonOk,
          datePicker, tabLayout, timePicker, viewFooter, viewPager);
    }
    // getResourceName turns the numeric id of the failed lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
