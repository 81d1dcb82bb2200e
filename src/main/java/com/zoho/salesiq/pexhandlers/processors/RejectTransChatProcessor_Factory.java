/*
 * Builds RejectTransChatProcessor objects from three Cancelable sources: a
 * ConversationsJavaHelper, a CallNotificationHandler and a TransferAndReassignModule. Each get
 * call asks all three once, casts the results and passes them to newInstance, which constructs a
 * new processor. The dependencies are the same, and in the same order, as for
 * AccTransChatProcessor_Factory.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class RejectTransChatProcessor_Factory implements Cancelable {
    private final Cancelable conversationsJavaHelperProvider;

    private final Cancelable avLibraryUtilProvider;

    /**
     * The value from this source is cast to TransferAndReassignModule, so a
     * TransferAndReassignModule_Factory fits here.
     */
    private final Cancelable transferAndReassignModuleProvider;

    /**
     * No source is checked for null, so a null one surfaces only as a NullPointerException in get.
     * The order must match the casts in get.
     */
    private RejectTransChatProcessor_Factory(Cancelable conversationsJavaHelperProvider,
            Cancelable avLibraryUtilProvider, Cancelable transferAndReassignModuleProvider) {
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
        this.avLibraryUtilProvider = avLibraryUtilProvider;
        this.transferAndReassignModuleProvider = transferAndReassignModuleProvider;
    }

    @Override
    public RejectTransChatProcessor get() {
        // The sources are asked in field order, left to right. The first one whose value fails its
        // cast throws ClassCastException, and the rest are not asked.
        return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get(),
                (CallNotificationHandler) avLibraryUtilProvider.get(),
                (TransferAndReassignModule) transferAndReassignModuleProvider.get());
    }

    public static RejectTransChatProcessor_Factory create(
            Cancelable conversationsJavaHelperProvider, Cancelable avLibraryUtilProvider,
            Cancelable transferAndReassignModuleProvider) {
        return new RejectTransChatProcessor_Factory(conversationsJavaHelperProvider,
                avLibraryUtilProvider, transferAndReassignModuleProvider);
    }

    public static RejectTransChatProcessor newInstance(
            ConversationsJavaHelper conversationsJavaHelper,
            CallNotificationHandler avLibraryUtil,
            TransferAndReassignModule transferAndReassignModule) {
        return new RejectTransChatProcessor(conversationsJavaHelper, avLibraryUtil,
                transferAndReassignModule);
    }
}
