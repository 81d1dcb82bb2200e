/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into ChatQueueProcessor objects. Each
 * get call constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class ChatQueueProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private ChatQueueProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public ChatQueueProcessor get() {
        // The raw Provider's result is cast at run time, so a provider of another type throws
        // ClassCastException here rather than at create.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static ChatQueueProcessor_Factory create(Provider conversationsJavaHelperProvider) {
        return new ChatQueueProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static ChatQueueProcessor newInstance(ConversationsJavaHelper conversationsJavaHelper) {
        return new ChatQueueProcessor(conversationsJavaHelper);
    }
}
