/*
 * Dagger members injector that fills the one view-model factory field of an
 * ArticlesAndFaqsFragment that already exists. injectMembers takes a value from its Provider and
 * assigns it through a static setter.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesAndFaqsFragment_MembersInjector implements MembersInjector<ArticlesAndFaqsFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public ArticlesAndFaqsFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<ArticlesAndFaqsFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new ArticlesAndFaqsFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ArticlesAndFaqsFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  // Writes the field directly, so that field must not be private. A second call replaces the
  // earlier factory.
  public static void injectSiqViewModelFactory(ArticlesAndFaqsFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
