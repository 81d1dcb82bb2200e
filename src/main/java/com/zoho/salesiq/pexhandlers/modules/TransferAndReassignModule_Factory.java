/*
 * Builds TransferAndReassignModule objects from six injected sources. create wraps six Cancelable
 * sources in a factory. Each later get call pulls one value from every source, casts it to the
 * type the module's constructor takes at that position, and passes all six to newInstance. Callers
 * that already hold the six dependencies can call newInstance directly and skip the sources.
 * Nothing is cached here, so every get call constructs a new module.
 */
package com.zoho.salesiq.pexhandlers.modules;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import unnamed.ConversationsRepositoryHolder5;
import unnamed.SyncConversationUseCase;
import unnamed.TransferHistory;
import unnamed.TransferNotifier;
import unnamed.TransferQueue;

public final class TransferAndReassignModule_Factory implements Cancelable {
    /**
     * The six source fields follow the order of the module's constructor parameters, and get
     * relies on that order: the value from each field is cast to the type at the same position, so
     * this one must yield a ConversationsRepositoryHolder5.
     */
    private final Cancelable reassignConversionUseCaseProvider;

    private final Cancelable conversationsJavaHelperProvider;

    private final Cancelable deleteConversationByChatIdUseCaseProvider;

    private final Cancelable updateTransferDetailsUseCaseProvider;

    private final Cancelable syncSingleConversationUseCaseProvider;

    private final Cancelable checkIfChatIdExistsUseCaseProvider;

    /**
     * Private, so create is the only way to build the factory. No source is checked for null here,
     * so a null source only fails later, with a NullPointerException inside get.
     */
    private TransferAndReassignModule_Factory(Cancelable reassignConversionUseCaseProvider, Cancelable conversationsJavaHelperProvider, Cancelable deleteConversationByChatIdUseCaseProvider, Cancelable updateTransferDetailsUseCaseProvider, Cancelable syncSingleConversationUseCaseProvider, Cancelable checkIfChatIdExistsUseCaseProvider) {
        this.reassignConversionUseCaseProvider = reassignConversionUseCaseProvider;
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
        this.deleteConversationByChatIdUseCaseProvider = deleteConversationByChatIdUseCaseProvider;
        this.updateTransferDetailsUseCaseProvider = updateTransferDetailsUseCaseProvider;
        this.syncSingleConversationUseCaseProvider = syncSingleConversationUseCaseProvider;
        this.checkIfChatIdExistsUseCaseProvider = checkIfChatIdExistsUseCaseProvider;
    }

    @Override public TransferAndReassignModule get() {
        // Java evaluates the arguments left to right, so the sources are asked in field order. A
        // source that returns an object of another type throws ClassCastException before any
        // module is built.
        return newInstance((ConversationsRepositoryHolder5) reassignConversionUseCaseProvider.get(), (ConversationsJavaHelper) conversationsJavaHelperProvider.get(), (TransferQueue) deleteConversationByChatIdUseCaseProvider.get(), (TransferNotifier) updateTransferDetailsUseCaseProvider.get(), (SyncConversationUseCase) syncSingleConversationUseCaseProvider.get(), (TransferHistory) checkIfChatIdExistsUseCaseProvider.get());
    }

    public static TransferAndReassignModule_Factory create(Cancelable reassignConversionUseCaseProvider, Cancelable conversationsJavaHelperProvider, Cancelable deleteConversationByChatIdUseCaseProvider, Cancelable updateTransferDetailsUseCaseProvider, Cancelable syncSingleConversationUseCaseProvider, Cancelable checkIfChatIdExistsUseCaseProvider) {
        return new TransferAndReassignModule_Factory(reassignConversionUseCaseProvider, conversationsJavaHelperProvider, deleteConversationByChatIdUseCaseProvider, updateTransferDetailsUseCaseProvider, syncSingleConversationUseCaseProvider, checkIfChatIdExistsUseCaseProvider);
    }

    /**
     * Takes ready values instead of sources, so nothing is cast here.
     */
    public static TransferAndReassignModule newInstance(ConversationsRepositoryHolder5 reassignConversionUseCase, ConversationsJavaHelper conversationsJavaHelper, TransferQueue deleteConversationByChatIdUseCase, TransferNotifier updateTransferDetailsUseCase, SyncConversationUseCase syncSingleConversationUseCase, TransferHistory checkIfChatIdExistsUseCase) {
        return new TransferAndReassignModule(reassignConversionUseCase, conversationsJavaHelper, deleteConversationByChatIdUseCase, updateTransferDetailsUseCase, syncSingleConversationUseCase, checkIfChatIdExistsUseCase);
    }
}
