/*
 * Sets the two injected fields of a ChatTranscriptFragment, a SiqViewModelFactory and a
 * CallNotificationHandler, from Dagger providers. injectMembers calls get on each provider at
 * injection time and hands the values to the static setters. Those setters write the fragment's
 * fields directly and can also be called on their own.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatTranscriptFragment_MembersInjector implements MembersInjector<ChatTranscriptFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  private final Provider<CallNotificationHandler> avLibraryUtilProvider;

  public ChatTranscriptFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<CallNotificationHandler> avLibraryUtilProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    this.avLibraryUtilProvider = avLibraryUtilProvider;
  }

  public static MembersInjector<ChatTranscriptFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<CallNotificationHandler> avLibraryUtilProvider) {
    return new ChatTranscriptFragment_MembersInjector(siqViewModelFactoryProvider, avLibraryUtilProvider);
  }

  @Override
  public void injectMembers(ChatTranscriptFragment instance) {
    // The providers are read on every injectMembers call, so whether a fresh or shared instance
    // arrives depends on each provider's binding; the view-model factory is set before the
    // notification handler.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    injectAvLibraryUtil(instance, avLibraryUtilProvider.get());
  }

  public static void injectSiqViewModelFactory(ChatTranscriptFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }

  public static void injectAvLibraryUtil(ChatTranscriptFragment instance,
      CallNotificationHandler avLibraryUtil) {
    instance.avLibraryUtil = avLibraryUtil;
  }
}
