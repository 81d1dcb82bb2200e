/*
 * Builds GetLastMessageInfoUseCase objects for the Dagger graph. The factory holds a Provider of
 * BaseConversationsRepository. Each get() call asks that provider for a repository and passes it
 * to newInstance, which returns a fresh use case. create only wraps a provider in a factory, and
 * newInstance lets a caller build a use case from a repository it already holds.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLastMessageInfoUseCase_Factory implements Factory<GetLastMessageInfoUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetLastMessageInfoUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public GetLastMessageInfoUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetLastMessageInfoUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetLastMessageInfoUseCase_Factory(conversationsRepositoryProvider);
  }

  public static GetLastMessageInfoUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new GetLastMessageInfoUseCase(conversationsRepository);
  }
}
