/*
 * Creates a PushNotificationViewModel from a VisitorHistoryRepository and a Gson. get() pulls both
 * values from the providers stored by create() or the constructor and passes them to newInstance.
 * newInstance constructs the view model directly, and it is the path for callers that already hold
 * the two values.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PushNotificationViewModel_Factory implements Factory<PushNotificationViewModel> {
  private final Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public PushNotificationViewModel_Factory(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushNotificationViewModel get() {
    // Each call resolves both providers and returns a new view model; this factory caches nothing.
    return newInstance(visitorHistoryRepositoryProvider.get(), gsonProvider.get());
  }

  public static PushNotificationViewModel_Factory create(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    return new PushNotificationViewModel_Factory(visitorHistoryRepositoryProvider, gsonProvider);
  }

  public static PushNotificationViewModel newInstance(VisitorHistoryRepository visitorHistoryRepository, Gson gson) {
    // The arguments must follow the constructor's order, with the repository first and then the
    // Gson.
    return new PushNotificationViewModel(visitorHistoryRepository, gson);
  }
}
