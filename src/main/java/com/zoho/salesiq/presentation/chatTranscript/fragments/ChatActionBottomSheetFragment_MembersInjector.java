/*
 * Injects a SiqViewModelFactory into the siqViewModelFactory field of a
 * ChatActionBottomSheetFragment. injectMembers resolves the factory from the stored provider and
 * hands it to the static setter, which writes the field.
 */
package com.zoho.salesiq.presentation.chatTranscript.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActionBottomSheetFragment_MembersInjector implements MembersInjector<ChatActionBottomSheetFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public ChatActionBottomSheetFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<ChatActionBottomSheetFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new ChatActionBottomSheetFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatActionBottomSheetFragment instance) {
    // The provider is asked again on each injection, so two fragments share a factory instance
    // only if the provider is scoped.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible from this package.
   */
  public static void injectSiqViewModelFactory(ChatActionBottomSheetFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
