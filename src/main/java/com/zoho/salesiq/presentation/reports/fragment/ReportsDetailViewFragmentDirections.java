/*
 * Offers the one action out of the reports detail screen defined here, to the chat transcript
 * screen. It carries no arguments, so its Bundle is empty.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class ReportsDetailViewFragmentDirections {
  private ReportsDetailViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportsDetailViewFragmentToChatTranscriptFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportsDetailViewFragment_to_chatTranscriptFragment);
  }
}
