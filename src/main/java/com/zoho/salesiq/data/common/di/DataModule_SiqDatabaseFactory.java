/*
 * Dagger factory for the SiqDatabase. get takes the DaggerApplication from its provider and asks
 * DataModule.siqDatabase for the database.
 */
package com.zoho.salesiq.data.common.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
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
public final class DataModule_SiqDatabaseFactory implements Factory<SiqDatabase> {
  private final DataModule module;

  // Resolved per get, so creating this factory asks for neither the application nor the database.
  private final Provider<DaggerApplication> applicationProvider;

  public DataModule_SiqDatabaseFactory(DataModule module, Provider<DaggerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SiqDatabase get() {
    return siqDatabase(module, applicationProvider.get());
  }

  public static DataModule_SiqDatabaseFactory create(DataModule module, Provider<DaggerApplication> applicationProvider) {
    return new DataModule_SiqDatabaseFactory(module, applicationProvider);
  }

  public static SiqDatabase siqDatabase(DataModule instance, DaggerApplication application) {
    // checkNotNullFromProvides rejects a null database with a NullPointerException before any DAO
    // factory receives it.
    return Preconditions.checkNotNullFromProvides(instance.siqDatabase(application));
  }
}
