/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into AddSupportRepProcessor objects.
 * get fetches the helper and passes it to newInstance, which constructs a new processor on every
 * call.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class AddSupportRepProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private AddSupportRepProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public AddSupportRepProcessor get() {
        // The Provider is raw, so the type is checked only by this cast at run time. A provider of
        // any other type throws ClassCastException here.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static AddSupportRepProcessor_Factory create(
            Provider conversationsJavaHelperProvider) {
        return new AddSupportRepProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static AddSupportRepProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper) {
        return new AddSupportRepProcessor(conversationsJavaHelper);
    }
}
