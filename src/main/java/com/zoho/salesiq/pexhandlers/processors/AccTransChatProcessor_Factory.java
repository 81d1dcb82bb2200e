/*
 * Builds AccTransChatProcessor objects from three Cancelable sources: a ConversationsJavaHelper, a
 * CallNotificationHandler and a TransferAndReassignModule. Each get call asks all three sources
 * once, casts the results and hands them to newInstance, which constructs a new processor.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class AccTransChatProcessor_Factory implements Cancelable {
    private final Cancelable conversationsJavaHelperProvider;

    private final Cancelable avLibraryUtilProvider;

    /**
     * The value from this source is cast to TransferAndReassignModule, so a
     * TransferAndReassignModule_Factory fits here, as does any other source whose get returns that
     * type.
     */
    private final Cancelable transferAndReassignModuleProvider;

    private AccTransChatProcessor_Factory(Cancelable conversationsJavaHelperProvider,
            Cancelable avLibraryUtilProvider, Cancelable transferAndReassignModuleProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
        this.avLibraryUtilProvider = avLibraryUtilProvider;
        this.transferAndReassignModuleProvider = transferAndReassignModuleProvider;
    }

    @Override
    public AccTransChatProcessor get() {
        // Each cast must match what its source returns, or get throws ClassCastException. The
        // avLibraryUtil source must yield a CallNotificationHandler.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get(),
                (CallNotificationHandler) avLibraryUtilProvider.get(),
                (TransferAndReassignModule) transferAndReassignModuleProvider.get());
    }

    public static AccTransChatProcessor_Factory create(
            Cancelable conversationsJavaHelperProvider, Cancelable avLibraryUtilProvider,
            Cancelable transferAndReassignModuleProvider) {
        return new AccTransChatProcessor_Factory(conversationsJavaHelperProvider,
                avLibraryUtilProvider, transferAndReassignModuleProvider);
    }

    public static AccTransChatProcessor newInstance(ConversationsJavaHelper conversationsJavaHelper,
            CallNotificationHandler avLibraryUtil,
            TransferAndReassignModule transferAndReassignModule) {
        return new AccTransChatProcessor(conversationsJavaHelper, avLibraryUtil,
                transferAndReassignModule);
    }
}
