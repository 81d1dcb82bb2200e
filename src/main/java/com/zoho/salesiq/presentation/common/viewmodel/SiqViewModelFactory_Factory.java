/*
 * Builds a SiqViewModelFactory from a map that links view model classes to their Providers. get
 * resolves the map from its provider and passes it to newInstance.
 */
package com.zoho.salesiq.presentation.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class SiqViewModelFactory_Factory implements Factory<SiqViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

  public SiqViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    this.viewModelsMapProvider = viewModelsMapProvider;
  }

  @Override
  public SiqViewModelFactory get() {
    // The map is resolved once per factory built, and whatever map comes back is the one the new
    // factory holds.
    return newInstance(viewModelsMapProvider.get());
  }

  public static SiqViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    return new SiqViewModelFactory_Factory(viewModelsMapProvider);
  }

  /**
   * The map values are Providers, so view models are built on demand rather than when the factory
   * is created.
   */
  public static SiqViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelsMap) {
    return new SiqViewModelFactory(viewModelsMap);
  }
}
