/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into NewChatProcessor objects. Each get
 * call builds a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class NewChatProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private NewChatProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public NewChatProcessor get() {
        // The only type check on the raw Provider is this cast, which throws ClassCastException on
        // a mismatched provider.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static NewChatProcessor_Factory create(Provider conversationsJavaHelperProvider) {
        return new NewChatProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static NewChatProcessor newInstance(ConversationsJavaHelper conversationsJavaHelper) {
        return new NewChatProcessor(conversationsJavaHelper);
    }
}
