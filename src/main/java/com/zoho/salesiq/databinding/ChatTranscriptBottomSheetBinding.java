/*
 * Binds the chat_transcript_bottom_sheet layout, a LinearLayout root holding four LinearLayout
 * children found by the IDs copy, delete, resend and updatetocrm. Both inflate overloads go
 * through bind, which finds each child by ID and stops at the first that is absent.
 * messageOptionsBottomSheet is the root itself, the same object getRoot returns.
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

import unnamed.ViewBinder;

public final class ChatTranscriptBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout messageOptionsBottomSheet;

  @NonNull
  public final LinearLayout resend;

  @NonNull
  public final LinearLayout updatetocrm;

  private ChatTranscriptBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copy, @NonNull LinearLayout delete,
      @NonNull LinearLayout messageOptionsBottomSheet, @NonNull LinearLayout resend,
      @NonNull LinearLayout updatetocrm) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.messageOptionsBottomSheet = messageOptionsBottomSheet;
    this.resend = resend;
    this.updatetocrm = updatetocrm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTranscriptBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTranscriptBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_transcript_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTranscriptBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order copy, delete, resend, updatetocrm, and id is set before each one,
    // so a break out of this block leaves id naming the first view that could not be found.
    missingId: {
      id = R.id.copy;
      LinearLayout copy = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (delete == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, so it adds no failure case beyond a
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout messageOptionsBottomSheet = (LinearLayout) rootView;

      id = R.id.resend;
      LinearLayout resend = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (resend == null) {
        break missingId;
      }

      id = R.id.updatetocrm;
      LinearLayout updatetocrm = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (updatetocrm == null) {
        break missingId;
      }

      return new ChatTranscriptBottomSheetBinding((LinearLayout) rootView, copy, delete,
          messageOptionsBottomSheet, resend, updatetocrm);
    }
    // If both delete and resend are absent, only delete is reported, because the search stops at
    // the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
