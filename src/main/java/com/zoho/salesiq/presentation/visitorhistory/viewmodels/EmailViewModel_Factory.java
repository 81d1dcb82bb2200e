package com.zoho.salesiq.presentation.visitorhistory.viewmodels;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.LastContactedDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final Provider<LastContactedDao> visitorHistoryRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public EmailViewModel_Factory(Provider<LastContactedDao> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EmailViewModel get() {
    return newInstance(visitorHistoryRepositoryProvider.get(), gsonProvider.get());
  }

  public static EmailViewModel_Factory create(Provider<LastContactedDao> visitorHistoryRepositoryProvider, Provider<Gson> gsonProvider) {
    return new EmailViewModel_Factory(visitorHistoryRepositoryProvider, gsonProvider);
  }

  public static EmailViewModel newInstance(LastContactedDao visitorHistoryRepository, Gson gson) {
    return new EmailViewModel(visitorHistoryRepository, gson);
  }
}
