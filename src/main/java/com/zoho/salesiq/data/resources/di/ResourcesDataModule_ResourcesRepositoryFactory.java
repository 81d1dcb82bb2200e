/*
 * Provides the BaseResourcesRepository binding: get() resolves six dependencies from their
 * providers (the remote and local resource sources, the conversations and live-visitor local
 * sources, the DaggerApplication and a Gson) and passes them to
 * ResourcesDataModule.resourcesRepository. The static create method builds the factory from the
 * module and providers without resolving anything. The static resourcesRepository helper runs the
 * module method on values a caller already holds. Either path null-checks the result before
 * returning it.
 */
package com.zoho.salesiq.data.resources.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource;
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource;
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import dagger.android.support.DaggerApplication;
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
public final class ResourcesDataModule_ResourcesRepositoryFactory implements Factory<BaseResourcesRepository> {
  // Module instance whose resourcesRepository method does the actual construction; it is stored as
  // passed.
  private final ResourcesDataModule module;

  private final Provider<ResourcesRemoteDataSource> resourcesRemoteDataSourceProvider;

  private final Provider<ResourcesLocalDataSource> resourcesLocalDataSourceProvider;

  private final Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

  private final Provider<DaggerApplication> daggerApplicationProvider;

  private final Provider<LiveVisitorLocalDataSource> liveVisitorLocalDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  // Stores the module and six providers as given; no provider is called here, so no dependency is
  // created until get().
  public ResourcesDataModule_ResourcesRepositoryFactory(ResourcesDataModule module, Provider<ResourcesRemoteDataSource> resourcesRemoteDataSourceProvider, Provider<ResourcesLocalDataSource> resourcesLocalDataSourceProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<LiveVisitorLocalDataSource> liveVisitorLocalDataSourceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.resourcesRemoteDataSourceProvider = resourcesRemoteDataSourceProvider;
    this.resourcesLocalDataSourceProvider = resourcesLocalDataSourceProvider;
    this.conversationsLocalDataSourceProvider = conversationsLocalDataSourceProvider;
    this.daggerApplicationProvider = daggerApplicationProvider;
    this.liveVisitorLocalDataSourceProvider = liveVisitorLocalDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseResourcesRepository get() {
    // Java evaluates arguments left to right, so the remote source is obtained first and Gson
    // last; if any provider throws, the module method is never reached.
    return resourcesRepository(module, resourcesRemoteDataSourceProvider.get(), resourcesLocalDataSourceProvider.get(), conversationsLocalDataSourceProvider.get(), daggerApplicationProvider.get(), liveVisitorLocalDataSourceProvider.get(), gsonProvider.get());
  }

  // Static equivalent of the constructor, taking the same argument order that get() later relies
  // on.
  public static ResourcesDataModule_ResourcesRepositoryFactory create(ResourcesDataModule module, Provider<ResourcesRemoteDataSource> resourcesRemoteDataSourceProvider, Provider<ResourcesLocalDataSource> resourcesLocalDataSourceProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<LiveVisitorLocalDataSource> liveVisitorLocalDataSourceProvider, Provider<Gson> gsonProvider) {
    return new ResourcesDataModule_ResourcesRepositoryFactory(module, resourcesRemoteDataSourceProvider, resourcesLocalDataSourceProvider, conversationsLocalDataSourceProvider, daggerApplicationProvider, liveVisitorLocalDataSourceProvider, gsonProvider);
  }

  public static BaseResourcesRepository resourcesRepository(ResourcesDataModule instance, ResourcesRemoteDataSource resourcesRemoteDataSource, ResourcesLocalDataSource resourcesLocalDataSource, ConversationsLocalDataSource conversationsLocalDataSource, DaggerApplication daggerApplication, LiveVisitorLocalDataSource liveVisitorLocalDataSource, Gson gson) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.resourcesRepository(resourcesRemoteDataSource, resourcesLocalDataSource, conversationsLocalDataSource, daggerApplication, liveVisitorLocalDataSource, gson));
  }
}
