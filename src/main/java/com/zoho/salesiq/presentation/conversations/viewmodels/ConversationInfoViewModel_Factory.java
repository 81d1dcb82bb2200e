/*
 * Builds a ConversationInfoViewModel from two use cases, one that syncs and one that gets
 * conversation visitor info. The constructor and create only store the two providers. Each get()
 * then asks both providers for an instance, sync first and get second, and hands them to
 * newInstance, which calls the view model constructor.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels;

import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationInfoViewModel_Factory implements Factory<ConversationInfoViewModel> {
  /**
   * The provider is kept rather than resolved here, so no use case is built until get() runs.
   * Whether each get() receives a fresh or a shared instance depends on how the provider is bound.
   */
  private final Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

  private final Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  public ConversationInfoViewModel_Factory(
      Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider,
      Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider) {
    this.syncConversationVisitorInfoUseCaseProvider = syncConversationVisitorInfoUseCaseProvider;
    this.getConversationVisitorInfoUseCaseProvider = getConversationVisitorInfoUseCaseProvider;
  }

  @Override
  public ConversationInfoViewModel get() {
    return newInstance(syncConversationVisitorInfoUseCaseProvider.get(), getConversationVisitorInfoUseCaseProvider.get());
  }

  public static ConversationInfoViewModel_Factory create(
      Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider,
      Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider) {
    return new ConversationInfoViewModel_Factory(syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider);
  }

  public static ConversationInfoViewModel newInstance(
      SyncConversationVisitorInfoUseCase syncConversationVisitorInfoUseCase,
      GetConversationVisitorInfoUseCase getConversationVisitorInfoUseCase) {
    // Argument order must match the ConversationInfoViewModel constructor: the sync use case comes
    // first, then the get use case.
    return new ConversationInfoViewModel(syncConversationVisitorInfoUseCase, getConversationVisitorInfoUseCase);
  }
}
