/*
 * Builds MainViewModel objects for Dagger from fifteen providers held in final fields. The
 * constructor and the static create method only store the providers, so nothing is resolved until
 * get() runs. get() pulls one value from each provider and hands them to newInstance, which calls
 * the view model constructor. Callers that already hold the dependencies can call newInstance
 * directly and bypass the providers.
 */
package com.zoho.salesiq.presentation.mainActivity.viewmodel;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedChatsLastModifiedTimeUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsCountsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.GetOperatorCustomRoleIdUseCase;
import unnamed.OperatorsLoader;
import unnamed.RolesAndPermissionsRepository;

/**
 * Supplies MainViewModel with a Gson instance and its fourteen use cases and repositories, each
 * through its own provider, in the constructor's order.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Every field is assigned once in the constructor and never changed, so one factory can serve
   * many get() calls. How many Gson or use case instances those calls share depends only on each
   * provider's own scoping.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AcceptTransferUseCase> acceptTransferProvider;

  private final Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider;

  private final Provider<UpdateConversationUseCase> updateConversationProvider;

  private final Provider<GetParticipantsUseCase> getParticipantsProvider;

  private final Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider;

  private final Provider<PickupChatUseCase> pickupChatProvider;

  private final Provider<GetConversationUseCase> getConversationProvider;

  /**
   * This one is a repository rather than a use case, and it is injected as is. It reaches the view
   * model unchanged as the ninth argument.
   */
  private final Provider<RolesAndPermissionsRepository> rolesAndPermissionsRepositoryProvider;

  private final Provider<GetOperatorCustomRoleIdUseCase> getOperatorCustomRoleIdProvider;

  /**
   * This field and the next have the same type, SyncConversationsUseCase, so the compiler cannot
   * tell them apart. They are matched to the view model only by position, eleventh and twelfth.
   * Swapping them in the constructor, get() or newInstance would still compile but give each
   * parameter the other's instance.
   */
  private final Provider<SyncConversationsUseCase> syncConversationsProvider;

  private final Provider<SyncConversationsUseCase> syncActiveConversationsProvider;

  private final Provider<GetClosedChatsLastModifiedTimeUseCase> getClosedChatsLastModifiedTimeProvider;

  private final Provider<GetConversationsCountsUseCase> getConversationsCountsProvider;

  /**
   * The field name speaks of a use case, but its type is OperatorsLoader. Wiring follows the type
   * and the position, last of the fifteen, and not the name.
   */
  private final Provider<OperatorsLoader> setStatusUseCaseProvider;

  /**
   * Takes the providers in the exact order of the view model's parameters and calls none of them.
   * Building the factory therefore stays cheap and cannot fail because a dependency is missing.
   */
  public MainViewModel_Factory(
      Provider<Gson> gsonProvider,
      Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
      Provider<UpdateConversationUseCase> updateConversationProvider,
      Provider<GetParticipantsUseCase> getParticipantsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<PickupChatUseCase> pickupChatProvider,
      Provider<GetConversationUseCase> getConversationProvider,
      Provider<RolesAndPermissionsRepository> rolesAndPermissionsRepositoryProvider,
      Provider<GetOperatorCustomRoleIdUseCase> getOperatorCustomRoleIdProvider,
      Provider<SyncConversationsUseCase> syncConversationsProvider,
      Provider<SyncConversationsUseCase> syncActiveConversationsProvider,
      Provider<GetClosedChatsLastModifiedTimeUseCase> getClosedChatsLastModifiedTimeProvider,
      Provider<GetConversationsCountsUseCase> getConversationsCountsProvider,
      Provider<OperatorsLoader> setStatusUseCaseProvider) {
    // No null checks are made here. A null provider is stored as is and only fails with a
    // NullPointerException once get() dereferences it.
    this.gsonProvider = gsonProvider;
    this.acceptTransferProvider = acceptTransferProvider;
    this.getConversationIdForChatIdProvider = getConversationIdForChatIdProvider;
    this.updateConversationProvider = updateConversationProvider;
    this.getParticipantsProvider = getParticipantsProvider;
    this.getLiveVisitorsCountProvider = getLiveVisitorsCountProvider;
    this.pickupChatProvider = pickupChatProvider;
    this.getConversationProvider = getConversationProvider;
    this.rolesAndPermissionsRepositoryProvider = rolesAndPermissionsRepositoryProvider;
    this.getOperatorCustomRoleIdProvider = getOperatorCustomRoleIdProvider;
    this.syncConversationsProvider = syncConversationsProvider;
    this.syncActiveConversationsProvider = syncActiveConversationsProvider;
    this.getClosedChatsLastModifiedTimeProvider = getClosedChatsLastModifiedTimeProvider;
    this.getConversationsCountsProvider = getConversationsCountsProvider;
    this.setStatusUseCaseProvider = setStatusUseCaseProvider;
  }

  /**
   * If any provider throws, the exception leaves get() before newInstance runs, so no view model
   * is made. Providers earlier in the list may already have created their objects by then.
   */
  @Override
  public MainViewModel get() {
    // Resolves every provider in constructor order on each call and returns a new view model.
    return newInstance(gsonProvider.get(), acceptTransferProvider.get(), getConversationIdForChatIdProvider.get(), updateConversationProvider.get(), getParticipantsProvider.get(), getLiveVisitorsCountProvider.get(), pickupChatProvider.get(), getConversationProvider.get(), rolesAndPermissionsRepositoryProvider.get(), getOperatorCustomRoleIdProvider.get(), syncConversationsProvider.get(), syncActiveConversationsProvider.get(), getClosedChatsLastModifiedTimeProvider.get(), getConversationsCountsProvider.get(), setStatusUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same arguments. It adds no caching,
   * so each call returns a separate factory.
   */
  public static MainViewModel_Factory create(
      Provider<Gson> gsonProvider,
      Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
      Provider<UpdateConversationUseCase> updateConversationProvider,
      Provider<GetParticipantsUseCase> getParticipantsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<PickupChatUseCase> pickupChatProvider,
      Provider<GetConversationUseCase> getConversationProvider,
      Provider<RolesAndPermissionsRepository> rolesAndPermissionsRepositoryProvider,
      Provider<GetOperatorCustomRoleIdUseCase> getOperatorCustomRoleIdProvider,
      Provider<SyncConversationsUseCase> syncConversationsProvider,
      Provider<SyncConversationsUseCase> syncActiveConversationsProvider,
      Provider<GetClosedChatsLastModifiedTimeUseCase> getClosedChatsLastModifiedTimeProvider,
      Provider<GetConversationsCountsUseCase> getConversationsCountsProvider,
      Provider<OperatorsLoader> setStatusUseCaseProvider) {
    return new MainViewModel_Factory(gsonProvider, acceptTransferProvider, getConversationIdForChatIdProvider, updateConversationProvider, getParticipantsProvider, getLiveVisitorsCountProvider, pickupChatProvider, getConversationProvider, rolesAndPermissionsRepositoryProvider, getOperatorCustomRoleIdProvider, syncConversationsProvider, syncActiveConversationsProvider, getClosedChatsLastModifiedTimeProvider, getConversationsCountsProvider, setStatusUseCaseProvider);
  }

  /**
   * Keep this list in step with MainViewModel's constructor.
   */
  public static MainViewModel newInstance(
      Gson gson,
      AcceptTransferUseCase acceptTransfer,
      GetConversationIdForChatIdUseCase getConversationIdForChatId,
      UpdateConversationUseCase updateConversation,
      GetParticipantsUseCase getParticipants,
      GetLiveVisitorsCountUseCase getLiveVisitorsCount,
      PickupChatUseCase pickupChat,
      GetConversationUseCase getConversation,
      RolesAndPermissionsRepository rolesAndPermissionsRepository,
      GetOperatorCustomRoleIdUseCase getOperatorCustomRoleId,
      SyncConversationsUseCase syncConversations,
      SyncConversationsUseCase syncActiveConversations,
      GetClosedChatsLastModifiedTimeUseCase getClosedChatsLastModifiedTime,
      GetConversationsCountsUseCase getConversationsCounts,
      OperatorsLoader setStatusUseCase) {
    // Passes its fifteen arguments straight through without checks, so null arguments reach the
    // view model constructor unchanged. The two SyncConversationsUseCase values keep the same
    // order here as in the fields.
    return new MainViewModel(gson, acceptTransfer, getConversationIdForChatId, updateConversation, getParticipants, getLiveVisitorsCount, pickupChat, getConversation, rolesAndPermissionsRepository, getOperatorCustomRoleId, syncConversations, syncActiveConversations, getClosedChatsLastModifiedTime, getConversationsCounts, setStatusUseCase);
  }
}
