/*
 * Sets the sixteen dependencies of TranslationUtil by writing them straight into its fields. The
 * injector is built through create or the constructor with one provider per dependency, and it
 * only stores those providers. On each injectMembers call it resolves every provider once and
 * passes the result to a static setter that assigns the matching TranslationUtil field. Nothing is
 * resolved until injectMembers runs, so building the injector creates no use case, helper or Gson
 * object.
 */
package com.zoho.salesiq.presentation.conversations.utils;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertTypingMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageAndTranslatedMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageUseCase;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds providers instead of resolved objects. One injector can therefore serve
 * several TranslationUtil instances, asking the providers again for each one.
 */
public final class TranslationUtil_MembersInjector implements MembersInjector<TranslationUtil> {
    /**
     * All sixteen provider fields are final and set only in the constructor. After creation the
     * injector cannot be pointed at different sources; replacing a dependency means building a new
     * injector.
     */
    private final Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider;

    private final Provider<TranslateUsersMessageUseCase> translateUsersMessageProvider;

    private final Provider<UpdateTranslationLanguageUseCase> updateLanguageProvider;

    private final Provider<UpdateTranslationStatusUseCase> updateStatusProvider;

    private final Provider<GetTranslationStatusUseCase> getStatusProvider;

    private final Provider<GetTranslationLanguageUseCase> getLanguageProvider;

    private final Provider<DetectTranslationLanguageUseCase> detectLanguageProvider;

    private final Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider;

    /**
     * Apart from Gson, this is the only dependency not taken from the domain use-case packages. It
     * is still resolved and written the same way as the use cases.
     */
    private final Provider<ConversationsJavaHelper> conversationsJavaHelperProvider;

    private final Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityProvider;

    private final Provider<GetIntegrationUseCase> getIntegrationProvider;

    private final Provider<UpdateTranslatedMessageUseCase> updateTranslatedMessageProvider;

    private final Provider<UpdateMessageAndTranslatedMessageUseCase> updateMessageAndTranslatedMessageProvider;

    private final Provider<InsertTypingMessageUseCase> insertTypingMessageProvider;

    private final Provider<AddMessageJobUseCase> addMessageJobProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The constructor only stores the providers and calls get on none of them, so no dependency is
     * created here.
     */
    public TranslationUtil_MembersInjector(
            Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
            Provider<TranslateUsersMessageUseCase> translateUsersMessageProvider,
            Provider<UpdateTranslationLanguageUseCase> updateLanguageProvider,
            Provider<UpdateTranslationStatusUseCase> updateStatusProvider,
            Provider<GetTranslationStatusUseCase> getStatusProvider,
            Provider<GetTranslationLanguageUseCase> getLanguageProvider,
            Provider<DetectTranslationLanguageUseCase> detectLanguageProvider,
            Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider,
            Provider<ConversationsJavaHelper> conversationsJavaHelperProvider,
            Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityProvider,
            Provider<GetIntegrationUseCase> getIntegrationProvider,
            Provider<UpdateTranslatedMessageUseCase> updateTranslatedMessageProvider,
            Provider<UpdateMessageAndTranslatedMessageUseCase> updateMessageAndTranslatedMessageProvider,
            Provider<InsertTypingMessageUseCase> insertTypingMessageProvider,
            Provider<AddMessageJobUseCase> addMessageJobProvider, Provider<Gson> gsonProvider) {
        this.getConversationIdForChatIdProvider = getConversationIdForChatIdProvider;
        this.translateUsersMessageProvider = translateUsersMessageProvider;
        this.updateLanguageProvider = updateLanguageProvider;
        this.updateStatusProvider = updateStatusProvider;
        this.getStatusProvider = getStatusProvider;
        this.getLanguageProvider = getLanguageProvider;
        this.detectLanguageProvider = detectLanguageProvider;
        this.getTranslatedMessageProvider = getTranslatedMessageProvider;
        this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
        this.updateTranscriptVisibilityProvider = updateTranscriptVisibilityProvider;
        this.getIntegrationProvider = getIntegrationProvider;
        this.updateTranslatedMessageProvider = updateTranslatedMessageProvider;
        this.updateMessageAndTranslatedMessageProvider = updateMessageAndTranslatedMessageProvider;
        this.insertTypingMessageProvider = insertTypingMessageProvider;
        this.addMessageJobProvider = addMessageJobProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Returns the MembersInjector<TranslationUtil> interface type, so callers of create depend
     * only on that interface and not on this concrete class.
     */
    public static MembersInjector<TranslationUtil> create(
            Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
            Provider<TranslateUsersMessageUseCase> translateUsersMessageProvider,
            Provider<UpdateTranslationLanguageUseCase> updateLanguageProvider,
            Provider<UpdateTranslationStatusUseCase> updateStatusProvider,
            Provider<GetTranslationStatusUseCase> getStatusProvider,
            Provider<GetTranslationLanguageUseCase> getLanguageProvider,
            Provider<DetectTranslationLanguageUseCase> detectLanguageProvider,
            Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider,
            Provider<ConversationsJavaHelper> conversationsJavaHelperProvider,
            Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityProvider,
            Provider<GetIntegrationUseCase> getIntegrationProvider,
            Provider<UpdateTranslatedMessageUseCase> updateTranslatedMessageProvider,
            Provider<UpdateMessageAndTranslatedMessageUseCase> updateMessageAndTranslatedMessageProvider,
            Provider<InsertTypingMessageUseCase> insertTypingMessageProvider,
            Provider<AddMessageJobUseCase> addMessageJobProvider, Provider<Gson> gsonProvider) {
        // Arguments are forwarded by position. Every provider has a distinct generic type, so a
        // mix-up in order here or in the constructor fails to compile instead of silently swapping
        // two dependencies.
        return new TranslationUtil_MembersInjector(getConversationIdForChatIdProvider, translateUsersMessageProvider, updateLanguageProvider, updateStatusProvider, getStatusProvider, getLanguageProvider, detectLanguageProvider, getTranslatedMessageProvider, conversationsJavaHelperProvider, updateTranscriptVisibilityProvider, getIntegrationProvider, updateTranslatedMessageProvider, updateMessageAndTranslatedMessageProvider, insertTypingMessageProvider, addMessageJobProvider, gsonProvider);
    }

    /**
     * Resolves each provider and writes the result in declaration order. The steps are
     * independent, so if a provider throws, the fields before it are already written and the rest
     * keep their previous values; injection is not all-or-nothing. Calling it again overwrites all
     * sixteen fields with fresh provider results.
     */
    @Override
    public void injectMembers(TranslationUtil instance) {
        // Each get call happens right before its write. The provider's own scoping decides whether
        // this instance shares the object with other TranslationUtil instances or receives a new
        // one.
        injectGetConversationIdForChatId(instance, getConversationIdForChatIdProvider.get());
        injectTranslateUsersMessage(instance, translateUsersMessageProvider.get());
        injectUpdateLanguage(instance, updateLanguageProvider.get());
        injectUpdateStatus(instance, updateStatusProvider.get());
        injectGetStatus(instance, getStatusProvider.get());
        injectGetLanguage(instance, getLanguageProvider.get());
        injectDetectLanguage(instance, detectLanguageProvider.get());
        injectGetTranslatedMessage(instance, getTranslatedMessageProvider.get());
        injectConversationsJavaHelper(instance, conversationsJavaHelperProvider.get());
        injectUpdateTranscriptVisibility(instance, updateTranscriptVisibilityProvider.get());
        injectGetIntegration(instance, getIntegrationProvider.get());
        injectUpdateTranslatedMessage(instance, updateTranslatedMessageProvider.get());
        injectUpdateMessageAndTranslatedMessage(instance, updateMessageAndTranslatedMessageProvider.get());
        injectInsertTypingMessage(instance, insertTypingMessageProvider.get());
        injectAddMessageJob(instance, addMessageJobProvider.get());
        // Gson is resolved last. If any earlier get call throws, this line never runs and
        // instance.gson keeps its old value.
        injectGson(instance, gsonProvider.get());
    }

    /**
     * These static setters assign TranslationUtil fields directly from another class in the same
     * package. Each target field must therefore stay non-private and non-final, or this code no
     * longer compiles.
     */
    public static void injectGetConversationIdForChatId(TranslationUtil instance,
                                                        GetConversationIdForChatIdUseCase getConversationIdForChatId) {
        instance.getConversationIdForChatId = getConversationIdForChatId;
    }

    public static void injectTranslateUsersMessage(TranslationUtil instance,
                                                   TranslateUsersMessageUseCase translateUsersMessage) {
        instance.translateUsersMessage = translateUsersMessage;
    }

    /**
     * No null check happens here, so a null argument is stored in updateLanguage as is.
     */
    public static void injectUpdateLanguage(TranslationUtil instance,
                                            UpdateTranslationLanguageUseCase updateLanguage) {
        instance.updateLanguage = updateLanguage;
    }

    public static void injectUpdateStatus(TranslationUtil instance,
                                          UpdateTranslationStatusUseCase updateStatus) {
        instance.updateStatus = updateStatus;
    }

    public static void injectGetStatus(TranslationUtil instance,
                                       GetTranslationStatusUseCase getStatus) {
        instance.getStatus = getStatus;
    }

    public static void injectGetLanguage(TranslationUtil instance,
                                         GetTranslationLanguageUseCase getLanguage) {
        instance.getLanguage = getLanguage;
    }

    public static void injectDetectLanguage(TranslationUtil instance,
                                            DetectTranslationLanguageUseCase detectLanguage) {
        instance.detectLanguage = detectLanguage;
    }

    /**
     * Each setter can be called on its own to replace a single dependency on an already injected
     * instance, leaving the other fifteen fields untouched.
     */
    public static void injectGetTranslatedMessage(TranslationUtil instance,
                                                  GetTranslatedMessageUseCase getTranslatedMessage) {
        instance.getTranslatedMessage = getTranslatedMessage;
    }

    public static void injectConversationsJavaHelper(TranslationUtil instance,
                                                     ConversationsJavaHelper conversationsJavaHelper) {
        instance.conversationsJavaHelper = conversationsJavaHelper;
    }

    public static void injectUpdateTranscriptVisibility(TranslationUtil instance,
                                                        UpdateTranscriptVisibilityUseCase updateTranscriptVisibility) {
        instance.updateTranscriptVisibility = updateTranscriptVisibility;
    }

    public static void injectGetIntegration(TranslationUtil instance,
                                            GetIntegrationUseCase getIntegration) {
        instance.getIntegration = getIntegration;
    }

    public static void injectUpdateTranslatedMessage(TranslationUtil instance,
                                                     UpdateTranslatedMessageUseCase updateTranslatedMessage) {
        instance.updateTranslatedMessage = updateTranslatedMessage;
    }

    public static void injectUpdateMessageAndTranslatedMessage(TranslationUtil instance,
                                                               UpdateMessageAndTranslatedMessageUseCase updateMessageAndTranslatedMessage) {
        instance.updateMessageAndTranslatedMessage = updateMessageAndTranslatedMessage;
    }

    /**
     * Overwrites whatever insertTypingMessage already holds; nothing guards against a second
     * injection.
     */
    public static void injectInsertTypingMessage(TranslationUtil instance,
                                                 InsertTypingMessageUseCase insertTypingMessage) {
        instance.insertTypingMessage = insertTypingMessage;
    }

    public static void injectAddMessageJob(TranslationUtil instance,
                                           AddMessageJobUseCase addMessageJob) {
        instance.addMessageJob = addMessageJob;
    }

    /**
     * Takes a Gson value rather than a provider, so a caller using this setter alone decides which
     * instance the TranslationUtil receives.
     */
    public static void injectGson(TranslationUtil instance, Gson gson) {
        instance.gson = gson;
    }
}
