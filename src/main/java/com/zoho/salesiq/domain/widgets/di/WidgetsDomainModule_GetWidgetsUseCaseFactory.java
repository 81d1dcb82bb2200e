/*
 * Exposes WidgetsDomainModule's getWidgetsUseCase method as a Dagger factory. get() fetches a
 * BaseWidgetsRepository from the stored provider and lets the module build the GetWidgetsUseCase,
 * so how the use case is made is decided in the module rather than here. A null result from the
 * module is rejected before it reaches callers.
 */
package com.zoho.salesiq.domain.widgets.di;

import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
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
public final class WidgetsDomainModule_GetWidgetsUseCaseFactory implements Factory<GetWidgetsUseCase> {
  // The module instance whose getWidgetsUseCase method does the actual construction; the same
  // module object is used for every get().
  private final WidgetsDomainModule module;

  private final Provider<BaseWidgetsRepository> widgetsRepositoryProvider;

  public WidgetsDomainModule_GetWidgetsUseCaseFactory(WidgetsDomainModule module, Provider<BaseWidgetsRepository> widgetsRepositoryProvider) {
    this.module = module;
    this.widgetsRepositoryProvider = widgetsRepositoryProvider;
  }

  @Override
  public GetWidgetsUseCase get() {
    // The repository is resolved on each call, and the module method runs each time as well, so
    // any caching would have to happen in the module.
    return getWidgetsUseCase(module, widgetsRepositoryProvider.get());
  }

  public static WidgetsDomainModule_GetWidgetsUseCaseFactory create(WidgetsDomainModule module, Provider<BaseWidgetsRepository> widgetsRepositoryProvider) {
    return new WidgetsDomainModule_GetWidgetsUseCaseFactory(module, widgetsRepositoryProvider);
  }

  public static GetWidgetsUseCase getWidgetsUseCase(WidgetsDomainModule instance, BaseWidgetsRepository widgetsRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a GetWidgetsUseCase returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.getWidgetsUseCase(widgetsRepository));
  }
}
