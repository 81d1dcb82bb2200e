/*
 * Creates ResolveNotificationViewModel instances, which take no dependencies, and one shared
 * factory instance serves every caller of create().
 */
package com.zoho.salesiq.presentation.notifications.viewmodels;

import dagger.internal.Factory;

public final class ResolveNotificationViewModel_Factory implements Factory<ResolveNotificationViewModel> {
  @Override
  public ResolveNotificationViewModel get() {
    return newInstance();
  }

  public static ResolveNotificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResolveNotificationViewModel newInstance() {
    return new ResolveNotificationViewModel();
  }

  /**
   * The holder's static field is initialised only when create() first touches the class, so the
   * shared factory is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final ResolveNotificationViewModel_Factory INSTANCE = new ResolveNotificationViewModel_Factory();
  }
}
