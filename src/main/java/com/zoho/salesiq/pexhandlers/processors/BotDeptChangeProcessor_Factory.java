/*
 * Turns a javax.inject Provider of ConversationsJavaHelper into BotDeptChangeProcessor objects.
 * Each get call fetches the helper and constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class BotDeptChangeProcessor_Factory implements Provider {
    private final Provider conversationsJavaHelperProvider;

    /**
     * Private and without a null check, so create is the only entry point, and a null provider
     * surfaces only as a NullPointerException in get.
     */
    private BotDeptChangeProcessor_Factory(Provider conversationsJavaHelperProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public BotDeptChangeProcessor get() {
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static BotDeptChangeProcessor_Factory create(
            Provider conversationsJavaHelperProvider) {
        return new BotDeptChangeProcessor_Factory(conversationsJavaHelperProvider);
    }

    public static BotDeptChangeProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper) {
        return new BotDeptChangeProcessor(conversationsJavaHelper);
    }
}
