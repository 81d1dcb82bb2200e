/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into ForwardSupportProcessor objects.
 * get fetches the helper once per call and constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class ForwardSupportProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private ForwardSupportProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public ForwardSupportProcessor get() {
        // The provider is not null-checked at create, so a null provider only shows up here as a
        // NullPointerException, and a provider of the wrong type as a ClassCastException.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static ForwardSupportProcessor_Factory create(
            Provider conversationsJavaHelperProvider) {
        return new ForwardSupportProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static ForwardSupportProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper) {
        return new ForwardSupportProcessor(conversationsJavaHelper);
    }
}
