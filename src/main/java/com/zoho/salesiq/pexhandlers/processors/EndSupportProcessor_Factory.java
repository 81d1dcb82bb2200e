/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into EndSupportProcessor objects. Every
 * get call fetches the helper and constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class EndSupportProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    private EndSupportProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public EndSupportProcessor get() {
        // The raw Provider gives no compile-time type, so this cast throws ClassCastException if
        // the provider yields anything but a ConversationsJavaHelper.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static EndSupportProcessor_Factory create(Provider conversationsJavaHelperProvider) {
        return new EndSupportProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static EndSupportProcessor newInstance(ConversationsJavaHelper conversationsJavaHelper) {
        return new EndSupportProcessor(conversationsJavaHelper);
    }
}
