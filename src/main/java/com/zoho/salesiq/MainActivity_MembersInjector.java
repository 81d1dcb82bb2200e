/*
 * Injects a SiqViewModelFactory into the siqViewModelFactory field of MainActivity. create wraps a
 * Dagger provider in an injector. Each injectMembers call pulls one value from that provider and
 * assigns it through the static injectSiqViewModelFactory. That static method can also be called
 * on its own with a factory the caller already has.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(MainActivity instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
