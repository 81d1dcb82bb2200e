/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into ChatSummaryProcessor objects. get
 * asks the provider once per call and builds a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class ChatSummaryProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private ChatSummaryProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public ChatSummaryProcessor get() {
        // The cast is the only type check on the raw Provider, so a mismatched provider fails here
        // with ClassCastException.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static ChatSummaryProcessor_Factory create(Provider conversationsJavaHelperProvider) {
        return new ChatSummaryProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static ChatSummaryProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper) {
        return new ChatSummaryProcessor(conversationsJavaHelper);
    }
}
