/*
 * Builds MissedVisitorProcessor objects from two Cancelable sources, a ConversationsJavaHelper and
 * a CallNotificationHandler. Each get call asks both sources once, casts the results and passes
 * them to newInstance, which constructs a new processor.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.call.util.CallNotificationHandler;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class MissedVisitorProcessor_Factory implements Cancelable {
    private final Cancelable conversationsJavaHelperProvider;

    private final Cancelable avLibraryUtilProvider;

    /**
     * Neither source is checked for null, and the order must stay helper first and then call
     * handler, to match the casts in get.
     */
    private MissedVisitorProcessor_Factory(Cancelable conversationsJavaHelperProvider,
            Cancelable avLibraryUtilProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
        this.avLibraryUtilProvider = avLibraryUtilProvider;
    }

    @Override
    public MissedVisitorProcessor get() {
        // Arguments are evaluated left to right, so the helper source is asked first. A source
        // that returns the wrong type throws ClassCastException before the processor is built.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get(),
                (CallNotificationHandler) avLibraryUtilProvider.get());
    }

    public static MissedVisitorProcessor_Factory create(
            Cancelable conversationsJavaHelperProvider, Cancelable avLibraryUtilProvider) {
        return new MissedVisitorProcessor_Factory(conversationsJavaHelperProvider,
                avLibraryUtilProvider);
    }

    public static MissedVisitorProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper,
            CallNotificationHandler avLibraryUtil) {
        return new MissedVisitorProcessor(conversationsJavaHelper, avLibraryUtil);
    }
}
