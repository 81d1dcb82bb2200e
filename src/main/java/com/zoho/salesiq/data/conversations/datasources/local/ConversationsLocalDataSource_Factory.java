/*
 * Builds ConversationsLocalDataSource objects for Dagger from a Gson provider and a
 * ConversationsDao provider. get() takes one value from each provider and hands both to
 * newInstance, which calls the constructor, so each get() returns a new data source. Whether the
 * Gson and the DAO are shared between calls depends on how their providers are bound.
 */
package com.zoho.salesiq.data.conversations.datasources.local;

import com.google.gson.Gson;
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConversationsLocalDataSource_Factory implements Factory<ConversationsLocalDataSource> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ConversationsDao> conversationsDaoProvider;

  public ConversationsLocalDataSource_Factory(Provider<Gson> gsonProvider, Provider<ConversationsDao> conversationsDaoProvider) {
    this.gsonProvider = gsonProvider;
    this.conversationsDaoProvider = conversationsDaoProvider;
  }

  // Gson is taken before the DAO, which matches the constructor's parameter order.
  @Override
  public ConversationsLocalDataSource get() {
    return newInstance(gsonProvider.get(), conversationsDaoProvider.get());
  }

  public static ConversationsLocalDataSource_Factory create(Provider<Gson> gsonProvider, Provider<ConversationsDao> conversationsDaoProvider) {
    return new ConversationsLocalDataSource_Factory(gsonProvider, conversationsDaoProvider);
  }

  public static ConversationsLocalDataSource newInstance(Gson gson, ConversationsDao conversationsDao) {
    return new ConversationsLocalDataSource(gson, conversationsDao);
  }
}
