/*
 * Builds DirectCallProcessor objects from two Cancelable sources, one for a
 * CallNotificationHandler and one for a ConversationsJavaHelper. Each get call asks both sources
 * and passes the cast values to newInstance, which constructs a new processor. Unlike the other
 * two-source factories in this package, the call handler comes first here.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.call.util.CallNotificationHandler;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class DirectCallProcessor_Factory implements Cancelable {
    private final Cancelable avLibraryUtilProvider;

    private final Cancelable conversationsJavaHelperProvider;

    /**
     * The parameter order matches the order in which DirectCallProcessor takes its arguments.
     * Swapping the two sources at create would make get fail with ClassCastException.
     */
    private DirectCallProcessor_Factory(Cancelable avLibraryUtilProvider,
            Cancelable conversationsJavaHelperProvider) {
        this.avLibraryUtilProvider = avLibraryUtilProvider;
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
    }

    @Override
    public DirectCallProcessor get() {
        // avLibraryUtilProvider is asked before conversationsJavaHelperProvider, because Java
        // evaluates arguments left to right.
        return newInstance((CallNotificationHandler) avLibraryUtilProvider.get(),
                (ConversationsJavaHelper) conversationsJavaHelperProvider.get());
    }

    public static DirectCallProcessor_Factory create(Cancelable avLibraryUtilProvider,
            Cancelable conversationsJavaHelperProvider) {
        return new DirectCallProcessor_Factory(avLibraryUtilProvider,
                conversationsJavaHelperProvider);
    }

    public static DirectCallProcessor newInstance(CallNotificationHandler avLibraryUtil,
            ConversationsJavaHelper conversationsJavaHelper) {
        return new DirectCallProcessor(avLibraryUtil, conversationsJavaHelper);
    }
}
