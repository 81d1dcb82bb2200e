/*
 * Dagger members injector that sets the view-model factory and Gson fields of an
 * ArticleAndFaqBottomSheetFragment that already exists. injectMembers takes one value from each
 * Provider and passes it to a static setter. Each setter assigns the fragment's field directly, so
 * both fields must not be private.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

import com.google.gson.Gson;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleAndFaqBottomSheetFragment_MembersInjector implements MembersInjector<ArticleAndFaqBottomSheetFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public ArticleAndFaqBottomSheetFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider, Provider<Gson> gsonProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ArticleAndFaqBottomSheetFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider, Provider<Gson> gsonProvider) {
    return new ArticleAndFaqBottomSheetFragment_MembersInjector(siqViewModelFactoryProvider, gsonProvider);
  }

  // The view-model factory is set first, then Gson. Both are set on every call, replacing any
  // earlier values.
  @Override
  public void injectMembers(ArticleAndFaqBottomSheetFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectSiqViewModelFactory(ArticleAndFaqBottomSheetFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }

  // Static, so a caller that already holds a Gson can set the field without this injector.
  public static void injectGson(ArticleAndFaqBottomSheetFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
