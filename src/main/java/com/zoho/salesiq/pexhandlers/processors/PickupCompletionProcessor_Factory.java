/*
 * Builds PickupCompletionProcessor objects, which take no dependencies. create returns one shared
 * factory, and each get call still creates a new processor.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;

public final class PickupCompletionProcessor_Factory implements Provider {
  @Override
  public PickupCompletionProcessor get() {
    return newInstance();
  }

  public static PickupCompletionProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PickupCompletionProcessor newInstance() {
    return new PickupCompletionProcessor();
  }

  /**
   * Holds the single factory. The JVM initializes this class once, on the first access to
   * INSTANCE.
   */
  public static final class InstanceHolder {
    static final PickupCompletionProcessor_Factory INSTANCE = new PickupCompletionProcessor_Factory();

    private InstanceHolder() {}
  }
}
