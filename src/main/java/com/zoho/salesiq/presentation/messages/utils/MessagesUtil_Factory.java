/*
 * Builds MessagesUtil objects from twenty-two stored Cancelable sources, one for each MessagesUtil
 * constructor argument. A caller makes the factory once through create, which only stores the
 * sources. Each later call to get asks every source for a value, casts it to the parameter type
 * expected at that position, and hands all the values to newInstance, which calls the MessagesUtil
 * constructor. The factory caches nothing between get calls, so whether two MessagesUtil objects
 * share collaborators depends only on what each source returns. The Gson value is the last
 * argument, after twenty-one message and portal collaborators.
 */
package com.zoho.salesiq.presentation.messages.utils;

import com.google.gson.Gson;

import unnamed.Cancelable;
import unnamed.DeleteMessageFromDb;
import unnamed.GetConversationIdForChatIdUseCase;
import unnamed.LoadMessagesUseCase2;
import unnamed.MessageFetcher;
import unnamed.MessageLinks;
import unnamed.MessageLoader2;
import unnamed.MessageSchedule;
import unnamed.MessageSender;
import unnamed.MessageSender5;
import unnamed.MessageSender6;
import unnamed.MessageStatusUpdater;
import unnamed.MessageUpdater;
import unnamed.PortalMessageFetcher;
import unnamed.PortalMessageUseCase;
import unnamed.PortalMessageUseCase3;
import unnamed.PortalMessagesUseCase;
import unnamed.PortalRepository;
import unnamed.PortalUseCase;
import unnamed.UpdateMessageStatusUseCase;
import unnamed.UpdateUnreadCountUseCase;
import unnamed.UpdateUnreadStatusUseCase;

/**
 * Implements Cancelable so the factory can itself be passed wherever a Cancelable source is
 * expected, with its get producing a MessagesUtil.
 */
public final class MessagesUtil_Factory implements Cancelable {
  /**
   * Each source is held unchanged for the factory's lifetime. The fields, the constructor, create
   * and get all list the sources in the same order, and a field's position decides which
   * MessagesUtil parameter its value fills.
   */
  private final Cancelable insertMessageProvider;

  private final Cancelable updateMessageProgressProvider;

  private final Cancelable getMessageProvider;

  private final Cancelable updateMessageStatusProvider;

  private final Cancelable insertAndSendMessageProvider;

  private final Cancelable sendMessageProvider;

  private final Cancelable sendMessageToOperatorConversationProvider;

  private final Cancelable sendMessageToMessageBoardProvider;

  private final Cancelable updateDeletedMessageInDbProvider;

  private final Cancelable updateEditedMessageInDbProvider;

  private final Cancelable updateReadMessagesProvider;

  private final Cancelable readConversationMessagesProvider;

  private final Cancelable deleteMessageFromDbProvider;

  private final Cancelable deleteMessageFromDbByTypeProvider;

  private final Cancelable getLastMessageTimeProvider;

  private final Cancelable updateUploadingMessageStatusProvider;

  private final Cancelable updateMessageProvider;

  private final Cancelable getConversationIdForChatIdProvider;

  private final Cancelable updateUnreadStatusProvider;

  private final Cancelable updateUnreadCountProvider;

  private final Cancelable messageRecordingStatusProvider;

  /**
   * Last source: get casts its value to Gson, so it must yield a Gson instance.
   */
  private final Cancelable gsonProvider;

  /**
   * Private, so instances come only through create. It does no null checks, so a null source fails
   * only later, with a NullPointerException when get calls it.
   */
  private MessagesUtil_Factory(Cancelable insertMessageProvider,
      Cancelable updateMessageProgressProvider,
      Cancelable getMessageProvider,
      Cancelable updateMessageStatusProvider,
      Cancelable insertAndSendMessageProvider,
      Cancelable sendMessageProvider,
      Cancelable sendMessageToOperatorConversationProvider,
      Cancelable sendMessageToMessageBoardProvider,
      Cancelable updateDeletedMessageInDbProvider,
      Cancelable updateEditedMessageInDbProvider,
      Cancelable updateReadMessagesProvider,
      Cancelable readConversationMessagesProvider,
      Cancelable deleteMessageFromDbProvider,
      Cancelable deleteMessageFromDbByTypeProvider,
      Cancelable getLastMessageTimeProvider,
      Cancelable updateUploadingMessageStatusProvider,
      Cancelable updateMessageProvider,
      Cancelable getConversationIdForChatIdProvider,
      Cancelable updateUnreadStatusProvider,
      Cancelable updateUnreadCountProvider,
      Cancelable messageRecordingStatusProvider,
      Cancelable gsonProvider) {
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
    this.messageRecordingStatusProvider = messageRecordingStatusProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Java evaluates the arguments left to right, so this calls every source in field order and
   * casts each result to the newInstance parameter type at that position. For example, the second
   * source's value must be a PortalRepository and the fourteenth's a MessageSender. Otherwise a
   * ClassCastException is thrown before any MessagesUtil is built, after the earlier sources have
   * already run. A source that throws also stops the whole call, and nothing is returned.
   */
  @Override
  public MessagesUtil get() {
    return newInstance((MessageSender5) insertMessageProvider.get(), (PortalRepository) updateMessageProgressProvider.get(), (PortalMessageUseCase) getMessageProvider.get(), (MessageStatusUpdater) updateMessageStatusProvider.get(), (MessageUpdater) insertAndSendMessageProvider.get(), (MessageSender6) sendMessageProvider.get(), (PortalUseCase) sendMessageToOperatorConversationProvider.get(), (MessageLinks) sendMessageToMessageBoardProvider.get(), (PortalMessageUseCase3) updateDeletedMessageInDbProvider.get(), (LoadMessagesUseCase2) updateEditedMessageInDbProvider.get(), (MessageFetcher) updateReadMessagesProvider.get(), (MessageLoader2) readConversationMessagesProvider.get(), (DeleteMessageFromDb) deleteMessageFromDbProvider.get(), (MessageSender) deleteMessageFromDbByTypeProvider.get(), (PortalMessageFetcher) getLastMessageTimeProvider.get(), (MessageSchedule) updateUploadingMessageStatusProvider.get(), (UpdateMessageStatusUseCase) updateMessageProvider.get(), (GetConversationIdForChatIdUseCase) getConversationIdForChatIdProvider.get(), (UpdateUnreadStatusUseCase) updateUnreadStatusProvider.get(), (UpdateUnreadCountUseCase) updateUnreadCountProvider.get(), (PortalMessagesUseCase) messageRecordingStatusProvider.get(), (Gson) gsonProvider.get());
  }

  /**
   * Wiring entry point: it returns a new factory that stores the sources without calling any of
   * them, so none runs until get is invoked.
   */
  public static MessagesUtil_Factory create(
      Cancelable insertMessageProvider,
      Cancelable updateMessageProgressProvider,
      Cancelable getMessageProvider,
      Cancelable updateMessageStatusProvider,
      Cancelable insertAndSendMessageProvider,
      Cancelable sendMessageProvider,
      Cancelable sendMessageToOperatorConversationProvider,
      Cancelable sendMessageToMessageBoardProvider,
      Cancelable updateDeletedMessageInDbProvider,
      Cancelable updateEditedMessageInDbProvider,
      Cancelable updateReadMessagesProvider,
      Cancelable readConversationMessagesProvider,
      Cancelable deleteMessageFromDbProvider,
      Cancelable deleteMessageFromDbByTypeProvider,
      Cancelable getLastMessageTimeProvider,
      Cancelable updateUploadingMessageStatusProvider,
      Cancelable updateMessageProvider,
      Cancelable getConversationIdForChatIdProvider,
      Cancelable updateUnreadStatusProvider,
      Cancelable updateUnreadCountProvider,
      Cancelable messageRecordingStatusProvider,
      Cancelable gsonProvider) {
    return new MessagesUtil_Factory(insertMessageProvider, updateMessageProgressProvider, getMessageProvider, updateMessageStatusProvider, insertAndSendMessageProvider, sendMessageProvider, sendMessageToOperatorConversationProvider, sendMessageToMessageBoardProvider, updateDeletedMessageInDbProvider, updateEditedMessageInDbProvider, updateReadMessagesProvider, readConversationMessagesProvider, deleteMessageFromDbProvider, deleteMessageFromDbByTypeProvider, getLastMessageTimeProvider, updateUploadingMessageStatusProvider, updateMessageProvider, getConversationIdForChatIdProvider, updateUnreadStatusProvider, updateUnreadCountProvider, messageRecordingStatusProvider, gsonProvider);
  }

  /**
   * Builds a MessagesUtil straight from ready values, with no sources involved. get uses it once
   * every source has been resolved, and a caller that already holds the collaborators can call it
   * directly.
   */
  public static MessagesUtil newInstance(MessageSender5 insertMessage,
      PortalRepository updateMessageProgress, PortalMessageUseCase getMessage,
      MessageStatusUpdater updateMessageStatus, MessageUpdater insertAndSendMessage,
      MessageSender6 sendMessage, PortalUseCase sendMessageToOperatorConversation,
      MessageLinks sendMessageToMessageBoard, PortalMessageUseCase3 updateDeletedMessageInDb,
      LoadMessagesUseCase2 updateEditedMessageInDb, MessageFetcher updateReadMessages,
      MessageLoader2 readConversationMessages, DeleteMessageFromDb deleteMessageFromDb,
      MessageSender deleteMessageFromDbByType, PortalMessageFetcher getLastMessageTime,
      MessageSchedule updateUploadingMessageStatus, UpdateMessageStatusUseCase updateMessage,
      GetConversationIdForChatIdUseCase getConversationIdForChatId,
      UpdateUnreadStatusUseCase updateUnreadStatus, UpdateUnreadCountUseCase updateUnreadCount,
      PortalMessagesUseCase messageRecordingStatus, Gson gson) {
    // Values are passed by position. Adding or reordering a MessagesUtil constructor parameter
    // therefore needs the same change here, in this signature, in get, in create, in the
    // constructor and in the fields.
    return new MessagesUtil(insertMessage, updateMessageProgress, getMessage, updateMessageStatus, insertAndSendMessage, sendMessage, sendMessageToOperatorConversation, sendMessageToMessageBoard, updateDeletedMessageInDb, updateEditedMessageInDb, updateReadMessages, readConversationMessages, deleteMessageFromDb, deleteMessageFromDbByType, getLastMessageTime, updateUploadingMessageStatus, updateMessage, getConversationIdForChatId, updateUnreadStatus, updateUnreadCount, messageRecordingStatus, gson);
  }
}
