/*
 * Declares one void method that takes a ConversationInfoFragment as the injection target.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

public interface ConversationInfoFragment_GeneratedInjector {
  void injectConversationInfoFragment(ConversationInfoFragment conversationInfoFragment);
}
