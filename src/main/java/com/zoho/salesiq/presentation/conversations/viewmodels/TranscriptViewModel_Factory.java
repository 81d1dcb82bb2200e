/*
 * Builds TranscriptViewModel instances for Dagger from 60 providers, one for each constructor
 * argument: Gson first, then the conversation, message, translation, visitor and upload-job use
 * cases. The constructor and create only store the providers, and nothing is resolved until get()
 * runs. Each get() call asks every provider for a value in declaration order and hands the results
 * to newInstance, which calls the TranscriptViewModel constructor. The argument order is shared by
 * the fields, the constructor, create, get, newInstance and the view model's own constructor, so
 * all six must change together when a dependency is added or removed.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Silences warnings about unchecked casts, raw types, redundant casts and use of Kotlin internal
 * declarations from Java. The annotation has no effect at run time, so removing it only brings the
 * warnings back.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TranscriptViewModel_Factory implements Factory<TranscriptViewModel> {
  // First of 60 provider fields, each matching one TranscriptViewModel constructor argument in the
  // same order. Each field is final, set once in the constructor, and queried again on every get()
  // call rather than once at construction. This one supplies the Gson instance passed as argument
  // 1.
  private final Provider<Gson> gsonProvider;

  // Argument 2. The fields keep Providers rather than values so that each get() resolves its
  // dependencies again. Whether a resolved use case is a new object or a shared one depends on how
  // it is bound, not on this class.
  private final Provider<SyncSingleConversationUseCase> syncSingleConversationProvider;

  private final Provider<GetSingleConversationUseCase> getSingleConversationProvider;

  private final Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptProvider;

  private final Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusProvider;

  // Arguments 6 and 7 hold two different types, InsertAndSendMessageUseCase here and
  // SendMessageUseCase next. Because their types differ, swapping the two in any call fails to
  // compile instead of silently wiring the wrong one.
  private final Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<StartProactiveConversationUseCase> startProactiveConversationProvider;

  private final Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesProvider;

  // Argument 10, followed by CloseMissedConversationUseCase as argument 11. Each is a separate
  // type, so the view model receives both and neither stands in for the other.
  private final Provider<CloseConversationUseCase> closeConversationProvider;

  private final Provider<CloseMissedConversationUseCase> closeMissedConversationProvider;

  // Arguments 12 and 13 pair InitScheduledCloseUseCase with StopScheduledCloseUseCase. Both are
  // resolved on every get(), even though they are separate providers.
  private final Provider<InitScheduledCloseUseCase> initScheduledCloseProvider;

  private final Provider<StopScheduledCloseUseCase> stopScheduledCloseProvider;

  private final Provider<MarkConversationAsReadUseCase> markConversationAsReadProvider;

  private final Provider<SyncNotesUseCase> syncNotesProvider;

  private final Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoProvider;

  // Argument 17. Unlike most fields, its name keeps the UseCase suffix, and the matching
  // newInstance parameter is getConversationVisitorInfoUseCase. The name differs from argument
  // 16's provider only by the Get and Sync prefixes, so check the type when editing near it.
  private final Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  private final Provider<UpdateVisitorDataUseCase> updateVisitorDataProvider;

  // Argument 19, supplying BlockVisitorIpUseCase. Its position sits between
  // updateVisitorDataProvider and pickupChatProvider in every argument list.
  private final Provider<BlockVisitorIpUseCase> blockVisitorIpProvider;

  private final Provider<PickupChatUseCase> pickupChatProvider;

  private final Provider<JoinConversationUseCase> joinConversationProvider;

  private final Provider<GetMessageDraftUseCase> getMessageDraftProvider;

  private final Provider<UpdateMessageDraftUseCase> updateMessageDraftProvider;

  // Argument 24. From here to argument 26, three sync use cases follow one another: recent
  // conversations, a single message, and operator conversation messages.
  private final Provider<SyncRecentConversationsUseCase> syncRecentConversationsProvider;

  private final Provider<SyncSingleMessageUseCase> syncSingleMessageProvider;

  private final Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesProvider;

  // Argument 27. The name keeps the UseCase suffix, and newInstance receives it as
  // getCannedRepliesUseCase.
  private final Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

  private final Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageProvider;

  private final Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider;

  private final Provider<TranslateMessagesUseCase> translateMessagesProvider;

  private final Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageProvider;

  // Argument 32. The field name is updateStatusProvider, but it holds
  // UpdateTranslationStatusUseCase, and newInstance receives it as updateStatus. The type, not the
  // name, says what it is.
  private final Provider<UpdateTranslationStatusUseCase> updateStatusProvider;

  // Argument 33. The type ReadConversationMessages has no UseCase suffix, unlike its neighbours,
  // so search by that exact name when tracing it.
  private final Provider<ReadConversationMessages> readConversationMessagesProvider;

  private final Provider<UpdateReadMessagesUseCase> updateReadMessagesProvider;

  private final Provider<EditMessageUseCase> editMessageProvider;

  private final Provider<DeleteMessageUseCase> deleteMessageProvider;

  // Argument 37. The field name is detectLanguageProvider and it holds
  // DetectTranslationLanguageUseCase. Argument 28 holds UpdateDetectedTranslationLanguageUseCase
  // and argument 31 holds DeleteDetectedLanguageUseCase, three distinct types with similar names.
  private final Provider<DetectTranslationLanguageUseCase> detectLanguageProvider;

  private final Provider<GetIntegrationUseCase> getIntegrationProvider;

  private final Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesProvider;

  // Argument 40, supplying GetLiveVisitorUseCase. Its import comes from the livevisitors package,
  // not conversations or messages.
  private final Provider<GetLiveVisitorUseCase> getLiveVisitorProvider;

  private final Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedProvider;

  private final Provider<SyncMessagesUseCase> syncMessagesProvider;

  private final Provider<InsertMessageUseCase> insertMessageProvider;

  // Argument 44 holds DeleteMessageFromDbUseCase (singular) and argument 45 holds
  // DeleteMessagesFromDbUseCase (plural). The names differ by one letter but the types differ, so
  // a swap does not compile.
  private final Provider<DeleteMessageFromDbUseCase> deleteMessageFromDataBaseProvider;

  private final Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDataBaseProvider;

  private final Provider<GetMessagesUseCase> getMessagesProvider;

  // Argument 47. The name keeps the UseCase suffix, and newInstance receives it as
  // getQuestionUseCase.
  private final Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

  private final Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderProvider;

  private final Provider<UpdateMessageStatusUseCase> updateMessageStatusProvider;

  // Argument 50. The field name is updateMessageProvider, but it holds
  // UpdateMessageProgressUseCase. Argument 49 holds UpdateMessageStatusUseCase.
  private final Provider<UpdateMessageProgressUseCase> updateMessageProvider;

  // Argument 51. The field name is getLastMessageProvider and it holds
  // GetLastVisitorMessageUseCase, received in newInstance as getLastMessage.
  private final Provider<GetLastVisitorMessageUseCase> getLastMessageProvider;

  private final Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkProvider;

  private final Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextProvider;

  private final Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderProvider;

  // Argument 55. The field name is addUploadJobProvider and it holds AddMessageJobUseCase. The
  // next two, RemoveUploadJobUseCase and GetUploadJobUseCase, are arguments 56 and 57.
  private final Provider<AddMessageJobUseCase> addUploadJobProvider;

  private final Provider<RemoveUploadJobUseCase> removeUploadJobProvider;

  private final Provider<GetUploadJobUseCase> getUploadJobProvider;

  private final Provider<GetMessagesCountUseCase> getMessagesCountProvider;

  // Argument 59, supplying GetConversationVisitorUseCase. It is a separate type from
  // GetConversationVisitorInfoUseCase at argument 17.
  private final Provider<GetConversationVisitorUseCase> getConversationVisitorProvider;

  // Argument 60, the last field. A new dependency must be added in the same position in the
  // fields, the constructor, create, get, newInstance and the TranscriptViewModel constructor.
  private final Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeProvider;

  // Stores each provider without calling it or checking it for null, so building the factory never
  // resolves a dependency. A null provider shows up only as a NullPointerException when get()
  // reaches it. All 60 parameter types are distinct, so passing two providers in swapped positions
  // fails to compile.
  public TranscriptViewModel_Factory(Provider<Gson> gsonProvider, Provider<SyncSingleConversationUseCase> syncSingleConversationProvider, Provider<GetSingleConversationUseCase> getSingleConversationProvider, Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptProvider, Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusProvider, Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider, Provider<SendMessageUseCase> sendMessageUseCaseProvider, Provider<StartProactiveConversationUseCase> startProactiveConversationProvider, Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesProvider, Provider<CloseConversationUseCase> closeConversationProvider, Provider<CloseMissedConversationUseCase> closeMissedConversationProvider, Provider<InitScheduledCloseUseCase> initScheduledCloseProvider, Provider<StopScheduledCloseUseCase> stopScheduledCloseProvider, Provider<MarkConversationAsReadUseCase> markConversationAsReadProvider, Provider<SyncNotesUseCase> syncNotesProvider, Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoProvider, Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider, Provider<UpdateVisitorDataUseCase> updateVisitorDataProvider, Provider<BlockVisitorIpUseCase> blockVisitorIpProvider, Provider<PickupChatUseCase> pickupChatProvider, Provider<JoinConversationUseCase> joinConversationProvider, Provider<GetMessageDraftUseCase> getMessageDraftProvider, Provider<UpdateMessageDraftUseCase> updateMessageDraftProvider, Provider<SyncRecentConversationsUseCase> syncRecentConversationsProvider, Provider<SyncSingleMessageUseCase> syncSingleMessageProvider, Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesProvider, Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider, Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageProvider, Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider, Provider<TranslateMessagesUseCase> translateMessagesProvider, Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageProvider, Provider<UpdateTranslationStatusUseCase> updateStatusProvider, Provider<ReadConversationMessages> readConversationMessagesProvider, Provider<UpdateReadMessagesUseCase> updateReadMessagesProvider, Provider<EditMessageUseCase> editMessageProvider, Provider<DeleteMessageUseCase> deleteMessageProvider, Provider<DetectTranslationLanguageUseCase> detectLanguageProvider, Provider<GetIntegrationUseCase> getIntegrationProvider, Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesProvider, Provider<GetLiveVisitorUseCase> getLiveVisitorProvider, Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedProvider, Provider<SyncMessagesUseCase> syncMessagesProvider, Provider<InsertMessageUseCase> insertMessageProvider, Provider<DeleteMessageFromDbUseCase> deleteMessageFromDataBaseProvider, Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDataBaseProvider, Provider<GetMessagesUseCase> getMessagesProvider, Provider<GetQuestionUseCase> getQuestionUseCaseProvider, Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderProvider, Provider<UpdateMessageStatusUseCase> updateMessageStatusProvider, Provider<UpdateMessageProgressUseCase> updateMessageProvider, Provider<GetLastVisitorMessageUseCase> getLastMessageProvider, Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkProvider, Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextProvider, Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderProvider, Provider<AddMessageJobUseCase> addUploadJobProvider, Provider<RemoveUploadJobUseCase> removeUploadJobProvider, Provider<GetUploadJobUseCase> getUploadJobProvider, Provider<GetMessagesCountUseCase> getMessagesCountProvider, Provider<GetConversationVisitorUseCase> getConversationVisitorProvider, Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeProvider) {
    // Each assignment copies the parameter of the same name into its field. Because the fields are
    // final, leaving out any of these 60 assignments stops the class from compiling.
    this.gsonProvider = gsonProvider;
    this.syncSingleConversationProvider = syncSingleConversationProvider;
    this.getSingleConversationProvider = getSingleConversationProvider;
    this.syncMessageBoardTranscriptProvider = syncMessageBoardTranscriptProvider;
    this.updateMessageTypingStatusProvider = updateMessageTypingStatusProvider;
    this.insertAndSendMessageUseCaseProvider = insertAndSendMessageUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.startProactiveConversationProvider = startProactiveConversationProvider;
    this.syncProactiveMessagesProvider = syncProactiveMessagesProvider;
    // From here the closing providers (arguments 10 to 13) are stored, in the same order as their
    // fields.
    this.closeConversationProvider = closeConversationProvider;
    this.closeMissedConversationProvider = closeMissedConversationProvider;
    this.initScheduledCloseProvider = initScheduledCloseProvider;
    this.stopScheduledCloseProvider = stopScheduledCloseProvider;
    this.markConversationAsReadProvider = markConversationAsReadProvider;
    this.syncNotesProvider = syncNotesProvider;
    this.syncConversationVisitorInfoProvider = syncConversationVisitorInfoProvider;
    this.getConversationVisitorInfoUseCaseProvider = getConversationVisitorInfoUseCaseProvider;
    this.updateVisitorDataProvider = updateVisitorDataProvider;
    this.blockVisitorIpProvider = blockVisitorIpProvider;
    this.pickupChatProvider = pickupChatProvider;
    // Argument 21 is stored here. The draft providers for arguments 22 and 23 follow.
    this.joinConversationProvider = joinConversationProvider;
    this.getMessageDraftProvider = getMessageDraftProvider;
    this.updateMessageDraftProvider = updateMessageDraftProvider;
    this.syncRecentConversationsProvider = syncRecentConversationsProvider;
    this.syncSingleMessageProvider = syncSingleMessageProvider;
    this.syncOperatorConversationMessagesProvider = syncOperatorConversationMessagesProvider;
    this.getCannedRepliesUseCaseProvider = getCannedRepliesUseCaseProvider;
    this.updateDetectedTranslationLanguageProvider = updateDetectedTranslationLanguageProvider;
    this.getTranslatedMessageProvider = getTranslatedMessageProvider;
    this.translateMessagesProvider = translateMessagesProvider;
    this.deleteDetectedLanguageProvider = deleteDetectedLanguageProvider;
    // Stores argument 32, the UpdateTranslationStatusUseCase provider, under the name
    // updateStatusProvider.
    this.updateStatusProvider = updateStatusProvider;
    this.readConversationMessagesProvider = readConversationMessagesProvider;
    this.updateReadMessagesProvider = updateReadMessagesProvider;
    this.editMessageProvider = editMessageProvider;
    this.deleteMessageProvider = deleteMessageProvider;
    this.detectLanguageProvider = detectLanguageProvider;
    this.getIntegrationProvider = getIntegrationProvider;
    this.getSupportedLanguagesProvider = getSupportedLanguagesProvider;
    this.getLiveVisitorProvider = getLiveVisitorProvider;
    this.updateConversationPageEndReachedProvider = updateConversationPageEndReachedProvider;
    this.syncMessagesProvider = syncMessagesProvider;
    this.insertMessageProvider = insertMessageProvider;
    // Stores arguments 44 and 45, the singular and plural database-delete providers, in that
    // order.
    this.deleteMessageFromDataBaseProvider = deleteMessageFromDataBaseProvider;
    this.deleteMessagesFromDataBaseProvider = deleteMessagesFromDataBaseProvider;
    this.getMessagesProvider = getMessagesProvider;
    this.getQuestionUseCaseProvider = getQuestionUseCaseProvider;
    this.insertVisitorHeaderProvider = insertVisitorHeaderProvider;
    this.updateMessageStatusProvider = updateMessageStatusProvider;
    // Stores argument 50, the UpdateMessageProgressUseCase provider, under the name
    // updateMessageProvider.
    this.updateMessageProvider = updateMessageProvider;
    this.getLastMessageProvider = getLastMessageProvider;
    this.getMessagesAsChunkProvider = getMessagesAsChunkProvider;
    this.updateTranslatedMessageAndTextProvider = updateTranslatedMessageAndTextProvider;
    this.updateChatHeaderProvider = updateChatHeaderProvider;
    this.addUploadJobProvider = addUploadJobProvider;
    this.removeUploadJobProvider = removeUploadJobProvider;
    this.getUploadJobProvider = getUploadJobProvider;
    this.getMessagesCountProvider = getMessagesCountProvider;
    this.getConversationVisitorProvider = getConversationVisitorProvider;
    // Last assignment, argument 60. After this every field is set and get() can be called any
    // number of times.
    this.deleteMessageFromDbByTypeProvider = deleteMessageFromDbByTypeProvider;
  }

  // Builds a new view model on each call and keeps no reference to it, so any caching or scoping
  // is up to whoever calls get(). A Factory is itself a provider of TranscriptViewModel, so this
  // method is what callers reach when they ask for one.
  @Override
  public TranscriptViewModel get() {
    // Java evaluates these arguments left to right, so providers are called from gsonProvider
    // through deleteMessageFromDbByTypeProvider. If one throws, the ones after it are not called
    // and no view model is built. For example, two get() calls make 120 provider calls and return
    // two distinct TranscriptViewModel objects.
    return newInstance(gsonProvider.get(), syncSingleConversationProvider.get(), getSingleConversationProvider.get(), syncMessageBoardTranscriptProvider.get(), updateMessageTypingStatusProvider.get(), insertAndSendMessageUseCaseProvider.get(), sendMessageUseCaseProvider.get(), startProactiveConversationProvider.get(), syncProactiveMessagesProvider.get(), closeConversationProvider.get(), closeMissedConversationProvider.get(), initScheduledCloseProvider.get(), stopScheduledCloseProvider.get(), markConversationAsReadProvider.get(), syncNotesProvider.get(), syncConversationVisitorInfoProvider.get(), getConversationVisitorInfoUseCaseProvider.get(), updateVisitorDataProvider.get(), blockVisitorIpProvider.get(), pickupChatProvider.get(), joinConversationProvider.get(), getMessageDraftProvider.get(), updateMessageDraftProvider.get(), syncRecentConversationsProvider.get(), syncSingleMessageProvider.get(), syncOperatorConversationMessagesProvider.get(), getCannedRepliesUseCaseProvider.get(), updateDetectedTranslationLanguageProvider.get(), getTranslatedMessageProvider.get(), translateMessagesProvider.get(), deleteDetectedLanguageProvider.get(), updateStatusProvider.get(), readConversationMessagesProvider.get(), updateReadMessagesProvider.get(), editMessageProvider.get(), deleteMessageProvider.get(), detectLanguageProvider.get(), getIntegrationProvider.get(), getSupportedLanguagesProvider.get(), getLiveVisitorProvider.get(), updateConversationPageEndReachedProvider.get(), syncMessagesProvider.get(), insertMessageProvider.get(), deleteMessageFromDataBaseProvider.get(), deleteMessagesFromDataBaseProvider.get(), getMessagesProvider.get(), getQuestionUseCaseProvider.get(), insertVisitorHeaderProvider.get(), updateMessageStatusProvider.get(), updateMessageProvider.get(), getLastMessageProvider.get(), getMessagesAsChunkProvider.get(), updateTranslatedMessageAndTextProvider.get(), updateChatHeaderProvider.get(), addUploadJobProvider.get(), removeUploadJobProvider.get(), getUploadJobProvider.get(), getMessagesCountProvider.get(), getConversationVisitorProvider.get(), deleteMessageFromDbByTypeProvider.get());
  }

  // Static entry point that wraps the same 60 providers in a new factory. It does exactly what the
  // constructor does and resolves nothing.
  public static TranscriptViewModel_Factory create(Provider<Gson> gsonProvider, Provider<SyncSingleConversationUseCase> syncSingleConversationProvider, Provider<GetSingleConversationUseCase> getSingleConversationProvider, Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptProvider, Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusProvider, Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider, Provider<SendMessageUseCase> sendMessageUseCaseProvider, Provider<StartProactiveConversationUseCase> startProactiveConversationProvider, Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesProvider, Provider<CloseConversationUseCase> closeConversationProvider, Provider<CloseMissedConversationUseCase> closeMissedConversationProvider, Provider<InitScheduledCloseUseCase> initScheduledCloseProvider, Provider<StopScheduledCloseUseCase> stopScheduledCloseProvider, Provider<MarkConversationAsReadUseCase> markConversationAsReadProvider, Provider<SyncNotesUseCase> syncNotesProvider, Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoProvider, Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider, Provider<UpdateVisitorDataUseCase> updateVisitorDataProvider, Provider<BlockVisitorIpUseCase> blockVisitorIpProvider, Provider<PickupChatUseCase> pickupChatProvider, Provider<JoinConversationUseCase> joinConversationProvider, Provider<GetMessageDraftUseCase> getMessageDraftProvider, Provider<UpdateMessageDraftUseCase> updateMessageDraftProvider, Provider<SyncRecentConversationsUseCase> syncRecentConversationsProvider, Provider<SyncSingleMessageUseCase> syncSingleMessageProvider, Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesProvider, Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider, Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageProvider, Provider<GetTranslatedMessageUseCase> getTranslatedMessageProvider, Provider<TranslateMessagesUseCase> translateMessagesProvider, Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageProvider, Provider<UpdateTranslationStatusUseCase> updateStatusProvider, Provider<ReadConversationMessages> readConversationMessagesProvider, Provider<UpdateReadMessagesUseCase> updateReadMessagesProvider, Provider<EditMessageUseCase> editMessageProvider, Provider<DeleteMessageUseCase> deleteMessageProvider, Provider<DetectTranslationLanguageUseCase> detectLanguageProvider, Provider<GetIntegrationUseCase> getIntegrationProvider, Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesProvider, Provider<GetLiveVisitorUseCase> getLiveVisitorProvider, Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedProvider, Provider<SyncMessagesUseCase> syncMessagesProvider, Provider<InsertMessageUseCase> insertMessageProvider, Provider<DeleteMessageFromDbUseCase> deleteMessageFromDataBaseProvider, Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDataBaseProvider, Provider<GetMessagesUseCase> getMessagesProvider, Provider<GetQuestionUseCase> getQuestionUseCaseProvider, Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderProvider, Provider<UpdateMessageStatusUseCase> updateMessageStatusProvider, Provider<UpdateMessageProgressUseCase> updateMessageProvider, Provider<GetLastVisitorMessageUseCase> getLastMessageProvider, Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkProvider, Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextProvider, Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderProvider, Provider<AddMessageJobUseCase> addUploadJobProvider, Provider<RemoveUploadJobUseCase> removeUploadJobProvider, Provider<GetUploadJobUseCase> getUploadJobProvider, Provider<GetMessagesCountUseCase> getMessagesCountProvider, Provider<GetConversationVisitorUseCase> getConversationVisitorProvider, Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeProvider) {
    // Passes the providers straight through in the constructor's parameter order, with no checks
    // or wrapping.
    return new TranscriptViewModel_Factory(gsonProvider, syncSingleConversationProvider, getSingleConversationProvider, syncMessageBoardTranscriptProvider, updateMessageTypingStatusProvider, insertAndSendMessageUseCaseProvider, sendMessageUseCaseProvider, startProactiveConversationProvider, syncProactiveMessagesProvider, closeConversationProvider, closeMissedConversationProvider, initScheduledCloseProvider, stopScheduledCloseProvider, markConversationAsReadProvider, syncNotesProvider, syncConversationVisitorInfoProvider, getConversationVisitorInfoUseCaseProvider, updateVisitorDataProvider, blockVisitorIpProvider, pickupChatProvider, joinConversationProvider, getMessageDraftProvider, updateMessageDraftProvider, syncRecentConversationsProvider, syncSingleMessageProvider, syncOperatorConversationMessagesProvider, getCannedRepliesUseCaseProvider, updateDetectedTranslationLanguageProvider, getTranslatedMessageProvider, translateMessagesProvider, deleteDetectedLanguageProvider, updateStatusProvider, readConversationMessagesProvider, updateReadMessagesProvider, editMessageProvider, deleteMessageProvider, detectLanguageProvider, getIntegrationProvider, getSupportedLanguagesProvider, getLiveVisitorProvider, updateConversationPageEndReachedProvider, syncMessagesProvider, insertMessageProvider, deleteMessageFromDataBaseProvider, deleteMessagesFromDataBaseProvider, getMessagesProvider, getQuestionUseCaseProvider, insertVisitorHeaderProvider, updateMessageStatusProvider, updateMessageProvider, getLastMessageProvider, getMessagesAsChunkProvider, updateTranslatedMessageAndTextProvider, updateChatHeaderProvider, addUploadJobProvider, removeUploadJobProvider, getUploadJobProvider, getMessagesCountProvider, getConversationVisitorProvider, deleteMessageFromDbByTypeProvider);
  }

  // Builds a TranscriptViewModel from values that are already resolved, with no providers
  // involved. get() delegates here after resolving every provider. The parameter names are the
  // field names without the Provider suffix, so updateStatus is the UpdateTranslationStatusUseCase
  // and updateMessage is the UpdateMessageProgressUseCase.
  public static TranscriptViewModel newInstance(Gson gson, SyncSingleConversationUseCase syncSingleConversation, GetSingleConversationUseCase getSingleConversation, SyncMessageBoardTranscriptUseCase syncMessageBoardTranscript, UpdateMessageTypingStatusUseCase updateMessageTypingStatus, InsertAndSendMessageUseCase insertAndSendMessageUseCase, SendMessageUseCase sendMessageUseCase, StartProactiveConversationUseCase startProactiveConversation, SyncProactiveMessagesUseCase syncProactiveMessages, CloseConversationUseCase closeConversation, CloseMissedConversationUseCase closeMissedConversation, InitScheduledCloseUseCase initScheduledClose, StopScheduledCloseUseCase stopScheduledClose, MarkConversationAsReadUseCase markConversationAsRead, SyncNotesUseCase syncNotes, SyncConversationVisitorInfoUseCase syncConversationVisitorInfo, GetConversationVisitorInfoUseCase getConversationVisitorInfoUseCase, UpdateVisitorDataUseCase updateVisitorData, BlockVisitorIpUseCase blockVisitorIp, PickupChatUseCase pickupChat, JoinConversationUseCase joinConversation, GetMessageDraftUseCase getMessageDraft, UpdateMessageDraftUseCase updateMessageDraft, SyncRecentConversationsUseCase syncRecentConversations, SyncSingleMessageUseCase syncSingleMessage, SyncOperatorConversationMessagesUseCase syncOperatorConversationMessages, GetCannedRepliesUseCase getCannedRepliesUseCase, UpdateDetectedTranslationLanguageUseCase updateDetectedTranslationLanguage, GetTranslatedMessageUseCase getTranslatedMessage, TranslateMessagesUseCase translateMessages, DeleteDetectedLanguageUseCase deleteDetectedLanguage, UpdateTranslationStatusUseCase updateStatus, ReadConversationMessages readConversationMessages, UpdateReadMessagesUseCase updateReadMessages, EditMessageUseCase editMessage, DeleteMessageUseCase deleteMessage, DetectTranslationLanguageUseCase detectLanguage, GetIntegrationUseCase getIntegration, GetSupportedLanguagesUseCase getSupportedLanguages, GetLiveVisitorUseCase getLiveVisitor, UpdateConversationPageEndReachedUseCase updateConversationPageEndReached, SyncMessagesUseCase syncMessages, InsertMessageUseCase insertMessage, DeleteMessageFromDbUseCase deleteMessageFromDataBase, DeleteMessagesFromDbUseCase deleteMessagesFromDataBase, GetMessagesUseCase getMessages, GetQuestionUseCase getQuestionUseCase, InsertVisitorHeaderUseCase insertVisitorHeader, UpdateMessageStatusUseCase updateMessageStatus, UpdateMessageProgressUseCase updateMessage, GetLastVisitorMessageUseCase getLastMessage, GetMessagesAsChunkUseCase getMessagesAsChunk, UpdateTranslatedMessageAndTextUseCase updateTranslatedMessageAndText, UpdateChatHeaderInfoUseCase updateChatHeader, AddMessageJobUseCase addUploadJob, RemoveUploadJobUseCase removeUploadJob, GetUploadJobUseCase getUploadJob, GetMessagesCountUseCase getMessagesCount, GetConversationVisitorUseCase getConversationVisitor, DeleteMessageFromDbByTypeUseCase deleteMessageFromDbByType) {
    // The argument order must match the TranscriptViewModel constructor. Each value is passed as
    // given, and this method adds no null checks of its own.
    return new TranscriptViewModel(gson, syncSingleConversation, getSingleConversation, syncMessageBoardTranscript, updateMessageTypingStatus, insertAndSendMessageUseCase, sendMessageUseCase, startProactiveConversation, syncProactiveMessages, closeConversation, closeMissedConversation, initScheduledClose, stopScheduledClose, markConversationAsRead, syncNotes, syncConversationVisitorInfo, getConversationVisitorInfoUseCase, updateVisitorData, blockVisitorIp, pickupChat, joinConversation, getMessageDraft, updateMessageDraft, syncRecentConversations, syncSingleMessage, syncOperatorConversationMessages, getCannedRepliesUseCase, updateDetectedTranslationLanguage, getTranslatedMessage, translateMessages, deleteDetectedLanguage, updateStatus, readConversationMessages, updateReadMessages, editMessage, deleteMessage, detectLanguage, getIntegration, getSupportedLanguages, getLiveVisitor, updateConversationPageEndReached, syncMessages, insertMessage, deleteMessageFromDataBase, deleteMessagesFromDataBase, getMessages, getQuestionUseCase, insertVisitorHeader, updateMessageStatus, updateMessage, getLastMessage, getMessagesAsChunk, updateTranslatedMessageAndText, updateChatHeader, addUploadJob, removeUploadJob, getUploadJob, getMessagesCount, getConversationVisitor, deleteMessageFromDbByType);
  }
}
