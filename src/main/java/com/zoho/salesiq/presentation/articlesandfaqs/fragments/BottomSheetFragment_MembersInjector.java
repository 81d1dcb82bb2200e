/*
 * Sets a BottomSheetFragment's gson field from a wrapped Gson provider. create wraps the provider,
 * and each injectMembers call reads one Gson from it and assigns it through injectGson, which
 * writes the field directly.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.MembersInjector;
public final class BottomSheetFragment_MembersInjector implements MembersInjector {
  private final Provider gsonProvider;

  private BottomSheetFragment_MembersInjector(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector create(Provider gsonProvider) {
    return new BottomSheetFragment_MembersInjector(gsonProvider);}

  public static void injectGson(BottomSheetFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Untyped entry point required by MembersInjector. An argument that is not a BottomSheetFragment
   * fails the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((BottomSheetFragment) instance);
  }

  public void injectMembers(BottomSheetFragment instance) {
    injectGson(instance, (Gson) gsonProvider.get());
  }
}
