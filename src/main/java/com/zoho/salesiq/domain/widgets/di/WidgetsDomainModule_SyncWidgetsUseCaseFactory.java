/*
 * Exposes WidgetsDomainModule's syncWidgetsUseCase method as a Dagger factory. get() takes a
 * BaseWidgetsRepository from the stored provider and asks the module to build the
 * SyncWidgetsUseCase, so construction details live in the module. Any null coming back from the
 * module is turned into an exception here.
 */
package com.zoho.salesiq.domain.widgets.di;

import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository;
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WidgetsDomainModule_SyncWidgetsUseCaseFactory implements Factory<SyncWidgetsUseCase> {
  // The module whose syncWidgetsUseCase method builds each SyncWidgetsUseCase; it is fixed when
  // the factory is created.
  private final WidgetsDomainModule module;

  private final Provider<BaseWidgetsRepository> widgetsRepositoryProvider;

  public WidgetsDomainModule_SyncWidgetsUseCaseFactory(WidgetsDomainModule module, Provider<BaseWidgetsRepository> widgetsRepositoryProvider) {
    this.module = module;
    this.widgetsRepositoryProvider = widgetsRepositoryProvider;
  }

  @Override
  public SyncWidgetsUseCase get() {
    // Both the provider and the module method are called again on every get(), so this factory
    // keeps no instance.
    return syncWidgetsUseCase(module, widgetsRepositoryProvider.get());
  }

  public static WidgetsDomainModule_SyncWidgetsUseCaseFactory create(WidgetsDomainModule module, Provider<BaseWidgetsRepository> widgetsRepositoryProvider) {
    return new WidgetsDomainModule_SyncWidgetsUseCaseFactory(module, widgetsRepositoryProvider);
  }

  public static SyncWidgetsUseCase syncWidgetsUseCase(WidgetsDomainModule instance, BaseWidgetsRepository widgetsRepository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to the code that asked for the use case.
    return Preconditions.checkNotNullFromProvides(instance.syncWidgetsUseCase(widgetsRepository));
  }
}
