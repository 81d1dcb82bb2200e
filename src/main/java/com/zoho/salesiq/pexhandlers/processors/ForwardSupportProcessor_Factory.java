package com.zoho.salesiq.pexhandlers.processors;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

/**
 * Builds a new ForwardSupportProcessor on each get(), asking the helper provider again every time.
 */
public final class ForwardSupportProcessor_Factory implements Cancelable {
    private final Cancelable conversationsJavaHelperProvider;

    private ForwardSupportProcessor_Factory(Cancelable conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public ForwardSupportProcessor get() {
        // The provider must yield a ConversationsJavaHelper, or this cast throws
        // ClassCastException.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static ForwardSupportProcessor_Factory create(
            Cancelable conversationsJavaHelperProvider) {
        return new ForwardSupportProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static ForwardSupportProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper) {
        return new ForwardSupportProcessor(conversationsJavaHelper);
    }
}
