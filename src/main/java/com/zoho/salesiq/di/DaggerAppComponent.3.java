package com.zoho.salesiq.di;

import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository;
import com.zoho.salesiq.domain.channels.usecases.DeviceRegistrationUseCase;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AddConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AddNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AssignOperatorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteParticipantUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedChatsLastModifiedTimeUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConfigurationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsCountsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationByUvidUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetVisitorFootPrintUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InviteOperatorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.ReadLastMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConfigurationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateLastMessageInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageLastModifiedTimeUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadCountUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository;
import com.zoho.salesiq.domain.departments.usecases.SyncAllDepartmentsUseCase;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.integrations.usecases.GetDestTicketUseCase;
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.InsertLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.RemoveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.SyncLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorLastMessageInfo;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorPriorityUseCase;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteUnsentMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastMessageTimeUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateDeletedMessageInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateEditedMessageInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateSenderInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateUploadingMessageStatusUseCase;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository;
import com.zoho.salesiq.domain.operators.usecases.AddParticipantToOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.CreateOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToMessageBoardUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncAllOperatorsUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationsUseCase;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import com.zoho.salesiq.domain.resources.usecases.SyncCannedRepliesUseCase;

import javax.inject.Provider;

/**
 * Each private method below builds a new use case on every call and caches nothing, so two callers
 * never share a use case object. The only thing two use cases can share is a repository, and
 * whether they do depends on what the provider hands back.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field must hold a provider before any factory method below runs. Calling get()
   * on a null field throws NullPointerException at the moment a use case is first requested, not
   * when the component is built.
   */
  private Provider<BaseArticlesRepository> articlesRepositoryProvider;

  private Provider<BaseChannelsRepository> channelsRepositoryProvider;

  private Provider<BaseDepartmentsRepository> departmentsRepositoryProvider;

  private Provider<BaseFaqsRepository> faqsRepositoryProvider;

  private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<BaseOperatorsRepository> operatorsRepositoryProvider;

  /**
   * This provider is separate from operatorsRepositoryProvider. Syncing operator conversations,
   * creating them, adding participants and both send paths use this one. Only
   * SyncAllOperatorsUseCase reads operatorsRepositoryProvider.
   */
  private Provider<BaseOperatorConversationsRepository>
      operatorConversationsRepositoryProvider;

  /**
   * Most conversation use cases take their repository from conversationsRepositoryProvider. A
   * JSR-330 Provider may return one shared instance or a new one per get(), so state kept inside
   * the repository is shared between use cases only if that binding returns the same object.
   */
  private CloseConversationUseCase closeConversationUseCase() {
    return new CloseConversationUseCase(conversationsRepositoryProvider.get());
  }

  private SyncConversationsUseCase syncConversationsUseCase() {
    return new SyncConversationsUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Departments are the only use of departmentsRepositoryProvider.
   */
  private SyncAllDepartmentsUseCase syncAllDepartmentsUseCase() {
    return new SyncAllDepartmentsUseCase(departmentsRepositoryProvider.get());
  }

  private SyncAllOperatorsUseCase syncAllOperatorsUseCase() {
    return new SyncAllOperatorsUseCase(operatorsRepositoryProvider.get());
  }

  private SyncOperatorConversationsUseCase syncOperatorConversationsUseCase() {
    return new SyncOperatorConversationsUseCase(operatorConversationsRepositoryProvider.get());
  }

  private CreateOperatorConversationUseCase createOperatorConversationUseCase() {
    return new CreateOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
  }

  private AddParticipantToOperatorConversationUseCase
      addParticipantToOperatorConversationUseCase() {
    return new AddParticipantToOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
  }

  private GetParticipantsUseCase getParticipantsUseCase() {
    return new GetParticipantsUseCase(conversationsRepositoryProvider.get());
  }

  private GetSingleConversationUseCase getSingleConversationUseCase() {
    return new GetSingleConversationUseCase(conversationsRepositoryProvider.get());
  }

  private AddConversationUseCase addConversationUseCase() {
    return new AddConversationUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateConversationUseCase updateConversationUseCase() {
    return new UpdateConversationUseCase(conversationsRepositoryProvider.get());
  }

  private ReadLastMessageUseCase readLastMessageUseCase() {
    return new ReadLastMessageUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Notes are synced here and added in addNotesUseCase, both through the conversations repository.
   */
  private SyncNotesUseCase syncNotesUseCase() {
    return new SyncNotesUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Accepting and rejecting a transfer, and starting one in transferChatUseCase, all take the
   * conversations repository.
   */
  private AcceptTransferUseCase acceptTransferUseCase() {
    return new AcceptTransferUseCase(conversationsRepositoryProvider.get());
  }

  private RejectTransferUseCase rejectTransferUseCase() {
    return new RejectTransferUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * The sync use case and the insert, remove, get, update, priority and count use cases all read
   * liveVisitorsRepositoryProvider.
   */
  private SyncLiveVisitorsUseCase syncLiveVisitorsUseCase() {
    return new SyncLiveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
  }

  /**
   * Configurations are synced through the conversations repository, not a repository of their own.
   */
  private SyncConfigurationsUseCase syncConfigurationsUseCase() {
    return new SyncConfigurationsUseCase(conversationsRepositoryProvider.get());
  }

  private DeleteConversationUseCase deleteConversationUseCase() {
    return new DeleteConversationUseCase(conversationsRepositoryProvider.get());
  }

  private DeleteParticipantUseCase deleteParticipantUseCase() {
    return new DeleteParticipantUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Unsent messages are deleted through the messages repository, not the conversations one.
   * Closing or deleting a conversation therefore does not reach these rows through this wiring.
   */
  private DeleteUnsentMessagesFromDbUseCase deleteUnsentMessagesFromDbUseCase() {
    return new DeleteUnsentMessagesFromDbUseCase(messagesRepositoryProvider.get());
  }

  /**
   * This is the only use case that reads channelsRepositoryProvider. A change to that binding
   * affects device registration alone.
   */
  private DeviceRegistrationUseCase deviceRegistrationUseCase() {
    return new DeviceRegistrationUseCase(channelsRepositoryProvider.get());
  }

  private AddNotesUseCase addNotesUseCase() {
    return new AddNotesUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * SendMessageUseCase and InsertAndSendMessageUseCase both take the messages repository. Each is
   * built independently, so neither reuses the other's instance.
   */
  private SendMessageUseCase sendMessageUseCase() {
    return new SendMessageUseCase(messagesRepositoryProvider.get());
  }

  /**
   * The lookup by uvid and the plain single-conversation lookup each get their own use case over
   * the same provider.
   */
  private GetSingleConversationByUvidUseCase getSingleConversationByUvidUseCase() {
    return new GetSingleConversationByUvidUseCase(conversationsRepositoryProvider.get());
  }

  private GetConversationsCountsUseCase getConversationsCountsUseCase() {
    return new GetConversationsCountsUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateReadMessagesUseCase updateReadMessagesUseCase() {
    return new UpdateReadMessagesUseCase(messagesRepositoryProvider.get());
  }

  private UpdateMessageUseCase updateMessageUseCase() {
    return new UpdateMessageUseCase(messagesRepositoryProvider.get());
  }

  private UpdateDeletedMessageInDbUseCase updateDeletedMessageInDbUseCase() {
    return new UpdateDeletedMessageInDbUseCase(messagesRepositoryProvider.get());
  }

  private InviteOperatorUseCase inviteOperatorUseCase() {
    return new InviteOperatorUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Articles are the only use of articlesRepositoryProvider.
   */
  private SyncArticlesUseCase syncArticlesUseCase() {
    return new SyncArticlesUseCase(articlesRepositoryProvider.get());
  }

  private GetClosedChatsLastModifiedTimeUseCase getClosedChatsLastModifiedTimeUseCase() {
    return new GetClosedChatsLastModifiedTimeUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Both integration use cases, this one and SyncIntegrationUseCase, take their repository from
   * integrationsRepositoryProvider.
   */
  private GetDestTicketUseCase getDestTicketUseCase() {
    return new GetDestTicketUseCase(integrationsRepositoryProvider.get());
  }

  private SyncIntegrationUseCase syncIntegrationUseCase() {
    return new SyncIntegrationUseCase(integrationsRepositoryProvider.get());
  }

  private UpdateLastMessageInfoUseCase updateLastMessageInfoUseCase() {
    return new UpdateLastMessageInfoUseCase(conversationsRepositoryProvider.get());
  }

  private AssignOperatorUseCase assignOperatorUseCase() {
    return new AssignOperatorUseCase(conversationsRepositoryProvider.get());
  }

  private PickupChatUseCase pickupChatUseCase() {
    return new PickupChatUseCase(conversationsRepositoryProvider.get());
  }

  private TransferChatUseCase transferChatUseCase() {
    return new TransferChatUseCase(conversationsRepositoryProvider.get());
  }

  private GetLastMessageTimeUseCase getLastMessageTimeUseCase() {
    return new GetLastMessageTimeUseCase(messagesRepositoryProvider.get());
  }

  private DeleteMessageFromDbUseCase deleteMessageFromDbUseCase() {
    return new DeleteMessageFromDbUseCase(messagesRepositoryProvider.get());
  }

  private DeleteMessageFromDbByTypeUseCase deleteMessageFromDbByTypeUseCase() {
    return new DeleteMessageFromDbByTypeUseCase(messagesRepositoryProvider.get());
  }

  private GetMessageUseCase getMessageUseCase() {
    return new GetMessageUseCase(messagesRepositoryProvider.get());
  }

  private UpdateMessageStatusUseCase updateMessageStatusUseCase() {
    return new UpdateMessageStatusUseCase(messagesRepositoryProvider.get());
  }

  private InsertAndSendMessageUseCase insertAndSendMessageUseCase() {
    return new InsertAndSendMessageUseCase(messagesRepositoryProvider.get());
  }

  private UpdateEditedMessageInDbUseCase updateEditedMessageInDbUseCase() {
    return new UpdateEditedMessageInDbUseCase(messagesRepositoryProvider.get());
  }

  private UpdateMessageProgressUseCase updateMessageProgressUseCase() {
    return new UpdateMessageProgressUseCase(messagesRepositoryProvider.get());
  }

  private InsertMessageUseCase insertMessageUseCase() {
    return new InsertMessageUseCase(messagesRepositoryProvider.get());
  }

  /**
   * This class has no UseCase suffix but is wired the same way, with the messages repository as
   * its only argument.
   */
  private ReadConversationMessages readConversationMessages() {
    return new ReadConversationMessages(messagesRepositoryProvider.get());
  }

  private GetConversationVisitorInfoUseCase getConversationVisitorInfoUseCase() {
    return new GetConversationVisitorInfoUseCase(conversationsRepositoryProvider.get());
  }

  private GetVisitorFootPrintUseCase getVisitorFootPrintUseCase() {
    return new GetVisitorFootPrintUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateUploadingMessageStatusUseCase updateUploadingMessageStatusUseCase() {
    return new UpdateUploadingMessageStatusUseCase(messagesRepositoryProvider.get());
  }

  /**
   * Canned replies are the only use of resourcesRepositoryProvider.
   */
  private SyncCannedRepliesUseCase syncCannedRepliesUseCase() {
    return new SyncCannedRepliesUseCase(resourcesRepositoryProvider.get());
  }

  private SendMessageToOperatorConversationUseCase sendMessageToOperatorConversationUseCase() {
    return new SendMessageToOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
  }

  /**
   * Sending to the message board goes through the operator conversations repository, the same one
   * used for sending to a single operator conversation.
   */
  private SendMessageToMessageBoardUseCase sendMessageToMessageBoardUseCase() {
    return new SendMessageToMessageBoardUseCase(operatorConversationsRepositoryProvider.get());
  }

  /**
   * FAQs are the only use of faqsRepositoryProvider.
   */
  private SyncFaqsUseCase syncFaqsUseCase() {
    return new SyncFaqsUseCase(faqsRepositoryProvider.get());
  }

  private UpdateConversationVisitorInfoUseCase updateConversationVisitorInfoUseCase() {
    return new UpdateConversationVisitorInfoUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateVisitorDataUseCase updateVisitorDataUseCase() {
    return new UpdateVisitorDataUseCase(conversationsRepositoryProvider.get());
  }

  private SyncSingleConversationUseCase syncSingleConversationUseCase() {
    return new SyncSingleConversationUseCase(conversationsRepositoryProvider.get());
  }

  private InsertLiveVisitorUseCase insertLiveVisitorUseCase() {
    return new InsertLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
  }

  private RemoveVisitorsUseCase removeVisitorsUseCase() {
    return new RemoveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
  }

  private GetLiveVisitorUseCase getLiveVisitorUseCase() {
    return new GetLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
  }

  private GetLiveVisitorsUseCase getLiveVisitorsUseCase() {
    return new GetLiveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
  }

  private UpdateLiveVisitorUseCase updateLiveVisitorUseCase() {
    return new UpdateLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
  }

  private UpdateVisitorPriorityUseCase updateVisitorPriorityUseCase() {
    return new UpdateVisitorPriorityUseCase(liveVisitorsRepositoryProvider.get());
  }

  /**
   * Reading configurations goes through the conversations repository, the same one
   * SyncConfigurationsUseCase writes through.
   */
  private GetConfigurationsUseCase getConfigurationsUseCase() {
    return new GetConfigurationsUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateUnreadCountUseCase updateUnreadCountUseCase() {
    return new UpdateUnreadCountUseCase(conversationsRepositoryProvider.get());
  }

  private GetLiveVisitorsCountUseCase getLiveVisitorsCountUseCase() {
    return new GetLiveVisitorsCountUseCase(liveVisitorsRepositoryProvider.get());
  }

  /**
   * This use case writes through the live visitors repository. UpdateLastMessageInfoUseCase writes
   * through the conversations repository. Updating last-message data in one does not touch the
   * other.
   */
  private UpdateVisitorLastMessageInfo updateVisitorLastMessageInfo() {
    return new UpdateVisitorLastMessageInfo(liveVisitorsRepositoryProvider.get());
  }

  private UpdateSenderInDbUseCase updateSenderInDbUseCase() {
    return new UpdateSenderInDbUseCase(messagesRepositoryProvider.get());
  }

  /**
   * The name says Message, but this use case takes the conversations repository, not the messages
   * one. A change to how message modification times are stored must be made on the conversations
   * side.
   */
  private UpdateMessageLastModifiedTimeUseCase updateMessageLastModifiedTimeUseCase() {
    return new UpdateMessageLastModifiedTimeUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Supported languages are also synced through the conversations repository.
   */
  private SyncSupportedLanguagesUseCase syncSupportedLanguagesUseCase() {
    return new SyncSupportedLanguagesUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateUnreadStatusUseCase updateUnreadStatusUseCase() {
    return new UpdateUnreadStatusUseCase(conversationsRepositoryProvider.get());
  }
}
