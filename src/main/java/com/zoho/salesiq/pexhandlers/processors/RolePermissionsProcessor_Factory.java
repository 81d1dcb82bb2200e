/*
 * Builds RolePermissionsProcessor objects, which take no dependencies. create hands out one shared
 * factory, and each get call creates a new processor.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;

public final class RolePermissionsProcessor_Factory implements Provider {
  @Override
  public RolePermissionsProcessor get() {
    return newInstance();
  }

  public static RolePermissionsProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RolePermissionsProcessor newInstance() {
    return new RolePermissionsProcessor();
  }

  /**
   * The JVM initializes this holder class once, on the first access to INSTANCE, so the factory is
   * created only when it is first needed.
   */
  public static final class InstanceHolder {
    static final RolePermissionsProcessor_Factory INSTANCE = new RolePermissionsProcessor_Factory();

    private InstanceHolder() {}
  }
}
