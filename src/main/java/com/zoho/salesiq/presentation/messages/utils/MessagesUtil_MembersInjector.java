/*
 * Copies twenty-one dependencies into a MessagesUtil that already exists: twenty use cases and one
 * Gson. Each dependency has its own Provider field, set once by the constructor. injectMembers
 * reads each provider and passes the value to a public static setter, which stores it straight
 * into the same-named field. Nothing here calls a method on the use cases; the only work is the
 * provider calls and the field writes.
 */
package com.zoho.salesiq.presentation.messages.utils;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadCountUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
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
import com.zoho.salesiq.domain.messages.usecase.UpdateUploadingMessageStatusUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToMessageBoardUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToOperatorConversationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MessagesUtil's use-case fields; the app's component calls the static inject methods one by one.
 */
public final class MessagesUtil_MembersInjector implements MembersInjector<MessagesUtil> {
  /**
   * All provider fields are final and set only in the constructor, so one injector reads from the
   * same providers for its whole life.
   */
  private final Provider<InsertMessageUseCase> insertMessageProvider;
  private final Provider<UpdateMessageProgressUseCase> updateMessageProgressProvider;
  private final Provider<GetMessageUseCase> getMessageProvider;
  private final Provider<UpdateMessageStatusUseCase> updateMessageStatusProvider;
  private final Provider<InsertAndSendMessageUseCase> insertAndSendMessageProvider;
  private final Provider<SendMessageUseCase> sendMessageProvider;
  private final Provider<SendMessageToOperatorConversationUseCase> sendMessageToOperatorConversationProvider;
  private final Provider<SendMessageToMessageBoardUseCase> sendMessageToMessageBoardProvider;
  private final Provider<UpdateDeletedMessageInDbUseCase> updateDeletedMessageInDbProvider;
  private final Provider<UpdateEditedMessageInDbUseCase> updateEditedMessageInDbProvider;
  private final Provider<UpdateReadMessagesUseCase> updateReadMessagesProvider;
  private final Provider<ReadConversationMessages> readConversationMessagesProvider;
  private final Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbProvider;
  private final Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeProvider;
  private final Provider<GetLastMessageTimeUseCase> getLastMessageTimeProvider;
  private final Provider<UpdateUploadingMessageStatusUseCase> updateUploadingMessageStatusProvider;
  private final Provider<UpdateMessageUseCase> updateMessageProvider;
  private final Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider;
  private final Provider<UpdateUnreadStatusUseCase> updateUnreadStatusProvider;
  private final Provider<UpdateUnreadCountUseCase> updateUnreadCountProvider;
  /**
   * Gson is the one dependency that is not a use case. It takes the same provider path, so
   * MessagesUtil gets whichever Gson binding the component holds, with that binding's
   * configuration.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * There are twenty-one positional parameters, all of distinct types, so the compiler rejects a
   * swapped pair. Each new dependency touches four places here: this parameter list, a field, a
   * line in injectMembers and a static setter.
   */
  public MessagesUtil_MembersInjector(Provider<InsertMessageUseCase> insertMessageProvider, Provider<UpdateMessageProgressUseCase> updateMessageProgressProvider, Provider<GetMessageUseCase> getMessageProvider, Provider<UpdateMessageStatusUseCase> updateMessageStatusProvider, Provider<InsertAndSendMessageUseCase> insertAndSendMessageProvider, Provider<SendMessageUseCase> sendMessageProvider, Provider<SendMessageToOperatorConversationUseCase> sendMessageToOperatorConversationProvider, Provider<SendMessageToMessageBoardUseCase> sendMessageToMessageBoardProvider, Provider<UpdateDeletedMessageInDbUseCase> updateDeletedMessageInDbProvider, Provider<UpdateEditedMessageInDbUseCase> updateEditedMessageInDbProvider, Provider<UpdateReadMessagesUseCase> updateReadMessagesProvider, Provider<ReadConversationMessages> readConversationMessagesProvider, Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbProvider, Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeProvider, Provider<GetLastMessageTimeUseCase> getLastMessageTimeProvider, Provider<UpdateUploadingMessageStatusUseCase> updateUploadingMessageStatusProvider, Provider<UpdateMessageUseCase> updateMessageProvider, Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider, Provider<UpdateUnreadStatusUseCase> updateUnreadStatusProvider, Provider<UpdateUnreadCountUseCase> updateUnreadCountProvider, Provider<Gson> gsonProvider) {
    this.insertMessageProvider = insertMessageProvider;
    this.updateMessageProgressProvider = updateMessageProgressProvider;
    this.getMessageProvider = getMessageProvider;
    this.updateMessageStatusProvider = updateMessageStatusProvider;
    this.insertAndSendMessageProvider = insertAndSendMessageProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.sendMessageToOperatorConversationProvider = sendMessageToOperatorConversationProvider;
    this.sendMessageToMessageBoardProvider = sendMessageToMessageBoardProvider;
    this.updateDeletedMessageInDbProvider = updateDeletedMessageInDbProvider;
    this.updateEditedMessageInDbProvider = updateEditedMessageInDbProvider;
    this.updateReadMessagesProvider = updateReadMessagesProvider;
    this.readConversationMessagesProvider = readConversationMessagesProvider;
    this.deleteMessageFromDbProvider = deleteMessageFromDbProvider;
    this.deleteMessageFromDbByTypeProvider = deleteMessageFromDbByTypeProvider;
    this.getLastMessageTimeProvider = getLastMessageTimeProvider;
    this.updateUploadingMessageStatusProvider = updateUploadingMessageStatusProvider;
    this.updateMessageProvider = updateMessageProvider;
    this.getConversationIdForChatIdProvider = getConversationIdForChatIdProvider;
    this.updateUnreadStatusProvider = updateUnreadStatusProvider;
    this.updateUnreadCountProvider = updateUnreadCountProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Providers are called in declaration order, one get() each per call. An exception from any
   * provider stops the run at that point: earlier fields already hold new values, later ones keep
   * their previous values, and MessagesUtil is left partly injected.
   */
  @Override
  public void injectMembers(MessagesUtil instance) {
    injectInsertMessage(instance, insertMessageProvider.get());
    injectUpdateMessageProgress(instance, updateMessageProgressProvider.get());
    injectGetMessage(instance, getMessageProvider.get());
    injectUpdateMessageStatus(instance, updateMessageStatusProvider.get());
    injectInsertAndSendMessage(instance, insertAndSendMessageProvider.get());
    injectSendMessage(instance, sendMessageProvider.get());
    injectSendMessageToOperatorConversation(instance, sendMessageToOperatorConversationProvider.get());
    injectSendMessageToMessageBoard(instance, sendMessageToMessageBoardProvider.get());
    injectUpdateDeletedMessageInDb(instance, updateDeletedMessageInDbProvider.get());
    injectUpdateEditedMessageInDb(instance, updateEditedMessageInDbProvider.get());
    injectUpdateReadMessages(instance, updateReadMessagesProvider.get());
    injectReadConversationMessages(instance, readConversationMessagesProvider.get());
    injectDeleteMessageFromDb(instance, deleteMessageFromDbProvider.get());
    injectDeleteMessageFromDbByType(instance, deleteMessageFromDbByTypeProvider.get());
    injectGetLastMessageTime(instance, getLastMessageTimeProvider.get());
    injectUpdateUploadingMessageStatus(instance, updateUploadingMessageStatusProvider.get());
    injectUpdateMessage(instance, updateMessageProvider.get());
    injectGetConversationIdForChatId(instance, getConversationIdForChatIdProvider.get());
    injectUpdateUnreadStatus(instance, updateUnreadStatusProvider.get());
    injectUpdateUnreadCount(instance, updateUnreadCountProvider.get());
    // Gson is written last, so if any use-case provider above throws, the gson field is not
    // updated.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Stores the use case directly, so MessagesUtil's insertMessage field cannot be private. A null
   * argument is stored without a check, and a second call replaces the earlier value.
   */
  public static void injectInsertMessage(MessagesUtil instance, InsertMessageUseCase insertMessage) {
    instance.insertMessage = insertMessage;
  }

  /**
   * Calling this setter alone changes only updateMessageProgress and leaves the other twenty
   * fields as they were.
   */
  public static void injectUpdateMessageProgress(MessagesUtil instance, UpdateMessageProgressUseCase updateMessageProgress) {
    instance.updateMessageProgress = updateMessageProgress;
  }

  public static void injectGetMessage(MessagesUtil instance, GetMessageUseCase getMessage) {
    instance.getMessage = getMessage;
  }

  public static void injectUpdateMessageStatus(MessagesUtil instance, UpdateMessageStatusUseCase updateMessageStatus) {
    instance.updateMessageStatus = updateMessageStatus;
  }

  /**
   * insertAndSendMessage, insertMessage and sendMessage are separate fields with separate
   * providers, so setting one never touches the others.
   */
  public static void injectInsertAndSendMessage(MessagesUtil instance, InsertAndSendMessageUseCase insertAndSendMessage) {
    instance.insertAndSendMessage = insertAndSendMessage;
  }

  public static void injectSendMessage(MessagesUtil instance, SendMessageUseCase sendMessage) {
    instance.sendMessage = sendMessage;
  }

  /**
   * The argument type comes from the operators use-case package, so MessagesUtil's field must
   * accept SendMessageToOperatorConversationUseCase for this assignment to compile.
   */
  public static void injectSendMessageToOperatorConversation(MessagesUtil instance, SendMessageToOperatorConversationUseCase sendMessageToOperatorConversation) {
    instance.sendMessageToOperatorConversation = sendMessageToOperatorConversation;
  }

  /**
   * Like the operator-conversation sender, this one comes from the operators package; the two are
   * set independently, one after the other in injectMembers.
   */
  public static void injectSendMessageToMessageBoard(MessagesUtil instance, SendMessageToMessageBoardUseCase sendMessageToMessageBoard) {
    instance.sendMessageToMessageBoard = sendMessageToMessageBoard;
  }

  /**
   * Replaces the field outright; any reference MessagesUtil code already took from the old value
   * keeps pointing at the old use case.
   */
  public static void injectUpdateDeletedMessageInDb(MessagesUtil instance, UpdateDeletedMessageInDbUseCase updateDeletedMessageInDb) {
    instance.updateDeletedMessageInDb = updateDeletedMessageInDb;
  }

  public static void injectUpdateEditedMessageInDb(MessagesUtil instance, UpdateEditedMessageInDbUseCase updateEditedMessageInDb) {
    instance.updateEditedMessageInDb = updateEditedMessageInDb;
  }

  public static void injectUpdateReadMessages(MessagesUtil instance, UpdateReadMessagesUseCase updateReadMessages) {
    instance.updateReadMessages = updateReadMessages;
  }

  /**
   * ReadConversationMessages has no UseCase suffix, and both the setter and the field keep that
   * name as it stands.
   */
  public static void injectReadConversationMessages(MessagesUtil instance, ReadConversationMessages readConversationMessages) {
    instance.readConversationMessages = readConversationMessages;
  }

  public static void injectDeleteMessageFromDb(MessagesUtil instance, DeleteMessageFromDbUseCase deleteMessageFromDb) {
    instance.deleteMessageFromDb = deleteMessageFromDb;
  }

  /**
   * deleteMessageFromDb and deleteMessageFromDbByType come from different providers, so a test can
   * stub one without the other.
   */
  public static void injectDeleteMessageFromDbByType(MessagesUtil instance, DeleteMessageFromDbByTypeUseCase deleteMessageFromDbByType) {
    instance.deleteMessageFromDbByType = deleteMessageFromDbByType;
  }

  public static void injectGetLastMessageTime(MessagesUtil instance, GetLastMessageTimeUseCase getLastMessageTime) {
    instance.getLastMessageTime = getLastMessageTime;
  }

  public static void injectUpdateUploadingMessageStatus(MessagesUtil instance, UpdateUploadingMessageStatusUseCase updateUploadingMessageStatus) {
    instance.updateUploadingMessageStatus = updateUploadingMessageStatus;
  }

  public static void injectUpdateMessage(MessagesUtil instance, UpdateMessageUseCase updateMessage) {
    instance.updateMessage = updateMessage;
  }

  /**
   * This use case and the two unread-state setters after it come from the conversations package
   * rather than the messages package, yet they are stored the same way.
   */
  public static void injectGetConversationIdForChatId(MessagesUtil instance, GetConversationIdForChatIdUseCase getConversationIdForChatId) {
    instance.getConversationIdForChatId = getConversationIdForChatId;
  }

  public static void injectUpdateUnreadStatus(MessagesUtil instance, UpdateUnreadStatusUseCase updateUnreadStatus) {
    instance.updateUnreadStatus = updateUnreadStatus;
  }

  public static void injectUpdateUnreadCount(MessagesUtil instance, UpdateUnreadCountUseCase updateUnreadCount) {
    instance.updateUnreadCount = updateUnreadCount;
  }

  /**
   * This is the only setter that does not take a use case. A test can pass its own Gson here
   * without building the rest of the injector.
   */
  public static void injectGson(MessagesUtil instance, Gson gson) {
    instance.gson = gson;
  }
}
