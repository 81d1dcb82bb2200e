/*
 * Supplies BlockVisitorIpUseCase objects to the dependency graph. The conversations-repository
 * provider passed in at construction is queried on each get, and the repository it yields is
 * handed to newInstance, which calls the use case constructor.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BlockVisitorIpUseCase_Factory implements Factory<BlockVisitorIpUseCase> {
  // Kept as a provider, so no repository is obtained until a use case is requested.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public BlockVisitorIpUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call creates a separate use case, and nothing is cached in this factory.
  @Override
  public BlockVisitorIpUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static BlockVisitorIpUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new BlockVisitorIpUseCase_Factory(conversationsRepositoryProvider);
  }

  public static BlockVisitorIpUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new BlockVisitorIpUseCase(conversationsRepository);
  }
}
