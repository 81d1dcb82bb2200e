package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatTranscriptFragment_MembersInjector implements MembersInjector<ChatTranscriptFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public ChatTranscriptFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<ChatTranscriptFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new ChatTranscriptFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatTranscriptFragment instance) {
    // get is called on every injection, so the fragment receives whatever the provider yields at
    // that moment.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(ChatTranscriptFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    // Assigns the field directly, so siqViewModelFactory in ChatTranscriptFragment must stay
    // non-private.
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
