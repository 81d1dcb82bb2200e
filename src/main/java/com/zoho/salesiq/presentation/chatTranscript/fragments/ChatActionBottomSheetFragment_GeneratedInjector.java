/*
 * Declares one void method that takes a ChatActionBottomSheetFragment as the injection target.
 */
package com.zoho.salesiq.presentation.chatTranscript.fragments;

public interface ChatActionBottomSheetFragment_GeneratedInjector {
  void injectChatActionBottomSheetFragment(
      ChatActionBottomSheetFragment chatActionBottomSheetFragment);
}
