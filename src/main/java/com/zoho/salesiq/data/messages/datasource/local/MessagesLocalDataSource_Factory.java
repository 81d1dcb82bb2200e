/*
 * Creates MessagesLocalDataSource objects from a Provider of MessagesDao: get() fetches the DAO
 * and passes it to newInstance, which calls the constructor.
 */
package com.zoho.salesiq.data.messages.datasource.local;

import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessagesLocalDataSource_Factory implements Factory<MessagesLocalDataSource> {
  private final Provider<MessagesDao> messagesDaoProvider;

  public MessagesLocalDataSource_Factory(Provider<MessagesDao> messagesDaoProvider) {
    this.messagesDaoProvider = messagesDaoProvider;
  }

  @Override
  public MessagesLocalDataSource get() {
    // No caching happens here: two get() calls yield two data sources, over the same DAO only if
    // its Provider is scoped.
    return newInstance(messagesDaoProvider.get());
  }

  public static MessagesLocalDataSource_Factory create(Provider<MessagesDao> messagesDaoProvider) {
    return new MessagesLocalDataSource_Factory(messagesDaoProvider);
  }

  public static MessagesLocalDataSource newInstance(MessagesDao messagesDao) {
    return new MessagesLocalDataSource(messagesDao);
  }
}
