/*
 * Dagger factory for Gson. It takes nothing from the graph, so get only calls DataModule.gson on
 * the held module.
 */
package com.zoho.salesiq.data.common.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataModule_GsonFactory implements Factory<Gson> {
  private final DataModule module;

  public DataModule_GsonFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static DataModule_GsonFactory create(DataModule module) {
    return new DataModule_GsonFactory(module);
  }

  public static Gson gson(DataModule instance) {
    // A null Gson from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
