package com.zoho.salesiq.presentation.mainActivity.viewmodel;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MainViewModel with a Gson instance and seven use cases, each through its own provider.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<AcceptTransferUseCase> acceptTransferProvider;

  private final Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider;

  private final Provider<UpdateConversationUseCase> updateConversationProvider;

  private final Provider<GetParticipantsUseCase> getParticipantsProvider;

  private final Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider;

  private final Provider<PickupChatUseCase> pickupChatProvider;

  private final Provider<GetConversationUseCase> getConversationProvider;

  /**
   * The constructor only stores the providers and resolves nothing until get is called. Creating
   * the factory therefore never triggers use-case construction.
   */
  public MainViewModel_Factory(
      Provider<Gson> gsonProvider, Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
      Provider<UpdateConversationUseCase> updateConversationProvider,
      Provider<GetParticipantsUseCase> getParticipantsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<PickupChatUseCase> pickupChatProvider,
      Provider<GetConversationUseCase> getConversationProvider) {
    this.gsonProvider = gsonProvider;
    this.acceptTransferProvider = acceptTransferProvider;
    this.getConversationIdForChatIdProvider = getConversationIdForChatIdProvider;
    this.updateConversationProvider = updateConversationProvider;
    this.getParticipantsProvider = getParticipantsProvider;
    this.getLiveVisitorsCountProvider = getLiveVisitorsCountProvider;
    this.pickupChatProvider = pickupChatProvider;
    this.getConversationProvider = getConversationProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves all eight providers in constructor order on every call and returns a new view
    // model. Whether the use cases are shared or fresh depends on the providers' scope, not on
    // this class.
    return newInstance(gsonProvider.get(), acceptTransferProvider.get(), getConversationIdForChatIdProvider.get(), updateConversationProvider.get(), getParticipantsProvider.get(), getLiveVisitorsCountProvider.get(), pickupChatProvider.get(), getConversationProvider.get());
  }

  /**
   * Static entry point that wraps the providers; it has the same effect as calling the
   * constructor.
   */
  public static MainViewModel_Factory create(Provider<Gson> gsonProvider,
      Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdProvider,
      Provider<UpdateConversationUseCase> updateConversationProvider,
      Provider<GetParticipantsUseCase> getParticipantsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<PickupChatUseCase> pickupChatProvider,
      Provider<GetConversationUseCase> getConversationProvider) {
    return new MainViewModel_Factory(gsonProvider, acceptTransferProvider, getConversationIdForChatIdProvider, updateConversationProvider, getParticipantsProvider, getLiveVisitorsCountProvider, pickupChatProvider, getConversationProvider);
  }

  /**
   * All eight parameter types differ, so a reordered argument list fails to compile instead of
   * wiring the wrong use case. Keep this list in step with MainViewModel's constructor.
   */
  public static MainViewModel newInstance(Gson gson, AcceptTransferUseCase acceptTransfer,
      GetConversationIdForChatIdUseCase getConversationIdForChatId,
      UpdateConversationUseCase updateConversation, GetParticipantsUseCase getParticipants,
      GetLiveVisitorsCountUseCase getLiveVisitorsCount, PickupChatUseCase pickupChat,
      GetConversationUseCase getConversation) {
    return new MainViewModel(gson, acceptTransfer, getConversationIdForChatId, updateConversation, getParticipants, getLiveVisitorsCount, pickupChat, getConversation);
  }
}
