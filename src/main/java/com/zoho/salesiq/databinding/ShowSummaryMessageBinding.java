/*
 * Binds the show_summary_message layout: a ConstraintLayout root that also serves as
 * showSummaryMessage, plus one ComposeView child. bind casts the root, finds the ComposeView by
 * ID, and throws a NullPointerException naming it if it is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class ShowSummaryMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout showSummaryMessage;

  @NonNull
  public final ComposeView showSummaryMessageView;

  private ShowSummaryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout showSummaryMessage, @NonNull ComposeView showSummaryMessageView) {
    this.rootView = rootView;
    this.showSummaryMessage = showSummaryMessage;
    this.showSummaryMessageView = showSummaryMessageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSummaryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSummaryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_summary_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSummaryMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error.
      ConstraintLayout showSummaryMessage = (ConstraintLayout) rootView;

      // This is the only lookup, so it is the only ID the error path can report.
      id = R.id.show_summary_message_view;
      ComposeView showSummaryMessageView = ViewBinder.findChildView(R.id.show_summary_message_view, rootView);
      if (showSummaryMessageView == null) {
        break missingId;
      }

      return new ShowSummaryMessageBinding((ConstraintLayout) rootView, showSummaryMessage,
          showSummaryMessageView);
    }
    // Reached only when show_summary_message_view is missing. The message then names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
