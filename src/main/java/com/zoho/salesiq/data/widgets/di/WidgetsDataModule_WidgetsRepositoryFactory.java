/*
 * Provides the BaseWidgetsRepository binding by calling the widgetsRepository method of a held
 * WidgetsDataModule with a Gson instance, a WidgetsLocalDataSource and a WidgetsRemoteDataSource.
 * The constructor stores the three providers, and each get asks each of them once, so the
 * repository is assembled from whatever they yield at that moment. The concrete repository type is
 * chosen inside the module method; this factory only deals in BaseWidgetsRepository. A null result
 * from that method raises an exception instead of being returned.
 */
package com.zoho.salesiq.data.widgets.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource;
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetsDataModule_WidgetsRepositoryFactory implements Factory<BaseWidgetsRepository> {
  private final WidgetsDataModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider;

  private final Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider;

  public WidgetsDataModule_WidgetsRepositoryFactory(WidgetsDataModule module,
      Provider<Gson> gsonProvider,
      Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider,
      Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.widgetsLocalDataSourceProvider = widgetsLocalDataSourceProvider;
    this.widgetsRemoteDataSourceProvider = widgetsRemoteDataSourceProvider;
  }

  @Override
  public BaseWidgetsRepository get() {
    // Java evaluates the arguments left to right, so the Gson provider runs first. An exception
    // there stops the call before either data source is requested.
    return widgetsRepository(module, gsonProvider.get(), widgetsLocalDataSourceProvider.get(), widgetsRemoteDataSourceProvider.get());
  }

  public static WidgetsDataModule_WidgetsRepositoryFactory create(WidgetsDataModule module,
      Provider<Gson> gsonProvider,
      Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider,
      Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider) {
    return new WidgetsDataModule_WidgetsRepositoryFactory(module, gsonProvider, widgetsLocalDataSourceProvider, widgetsRemoteDataSourceProvider);
  }

  public static BaseWidgetsRepository widgetsRepository(WidgetsDataModule instance, Gson gson,
      WidgetsLocalDataSource widgetsLocalDataSource,
      WidgetsRemoteDataSource widgetsRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.widgetsRepository(gson, widgetsLocalDataSource, widgetsRemoteDataSource));
  }
}
