/*
 * Builds LiveReportsProcessor objects, which take no dependencies. Each get call creates a new
 * one.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;

public final class LiveReportsProcessor_Factory implements Provider {
  @Override
  public LiveReportsProcessor get() {
    return newInstance();
  }

  public static LiveReportsProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveReportsProcessor newInstance() {
    return new LiveReportsProcessor();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, and the JVM does that only
   * once, so create always returns the same factory.
   */
  public static final class InstanceHolder {
    static final LiveReportsProcessor_Factory INSTANCE = new LiveReportsProcessor_Factory();

    private InstanceHolder() {}
  }
}
