/*
 * Dagger factory for EmailViewModel. get() resolves the repository and Gson providers and passes
 * both to newInstance, which calls the constructor, so every get() builds a new view model.
 * create() wraps the providers for the component.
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
public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public EmailViewModel_Factory(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EmailViewModel get() {
    // The providers are read here and not in the constructor, so the dependencies are fetched only
    // when a view model is requested.
    return newInstance(visitorHistoryRepositoryProvider.get(), gsonProvider.get());
  }

  public static EmailViewModel_Factory create(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    return new EmailViewModel_Factory(visitorHistoryRepositoryProvider, gsonProvider);
  }

  public static EmailViewModel newInstance(VisitorHistoryRepository visitorHistoryRepository, Gson gson) {
    return new EmailViewModel(visitorHistoryRepository, gson);
  }
}
