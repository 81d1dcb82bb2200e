/*
 * Dagger members injector for FullScreenNotificationActivity. It holds a provider of
 * ConversationsJavaHelper. injectMembers asks that provider for a value and assigns it to the
 * activity's conversationsJavaHelper field through the static setter, which other code can also
 * call directly.
 */
package com.zoho.salesiq.notification.ui;

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class FullScreenNotificationActivity_MembersInjector implements MembersInjector<FullScreenNotificationActivity> {
  private final Provider<ConversationsJavaHelper> conversationsJavaHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private FullScreenNotificationActivity_MembersInjector(
      Provider<ConversationsJavaHelper> conversationsJavaHelperProvider) {
    this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
  }

  @Override
  public void injectMembers(FullScreenNotificationActivity instance) {
    injectConversationsJavaHelper(instance, conversationsJavaHelperProvider.get());
  }

  public static MembersInjector<FullScreenNotificationActivity> create(
      Provider<ConversationsJavaHelper> conversationsJavaHelperProvider) {
    return new FullScreenNotificationActivity_MembersInjector(conversationsJavaHelperProvider);
  }

  public static void injectConversationsJavaHelper(FullScreenNotificationActivity instance,
      ConversationsJavaHelper conversationsJavaHelper) {
    // A direct field write, so conversationsJavaHelper must stay visible to this package.
    instance.conversationsJavaHelper = conversationsJavaHelper;
  }
}
