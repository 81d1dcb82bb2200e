/*
 * Declares the hook that fills a ConversationsFragment's injected fields.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

public interface ConversationsFragment_GeneratedInjector {
  void injectConversationsFragment(ConversationsFragment conversationsFragment);
}
