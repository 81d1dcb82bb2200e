/*
 * Dagger members injector that fills ChannelsUtil's deviceRegistration field from a Provider,
 * either through injectMembers or through the static helper on an existing instance.
 */
package com.zoho.salesiq.util;

import com.zoho.salesiq.domain.channels.usecases.DeviceRegistrationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsUtil_MembersInjector implements MembersInjector<ChannelsUtil> {
  private final Provider<DeviceRegistrationUseCase> deviceRegistrationProvider;

  public ChannelsUtil_MembersInjector(
      Provider<DeviceRegistrationUseCase> deviceRegistrationProvider) {
    this.deviceRegistrationProvider = deviceRegistrationProvider;
  }

  public static MembersInjector<ChannelsUtil> create(
      Provider<DeviceRegistrationUseCase> deviceRegistrationProvider) {
    return new ChannelsUtil_MembersInjector(deviceRegistrationProvider);
  }

  @Override
  public void injectMembers(ChannelsUtil instance) {
    // The provider is asked for a value on every injection. Its binding's scope decides whether
    // instances share one DeviceRegistrationUseCase.
    injectDeviceRegistration(instance, deviceRegistrationProvider.get());
  }

  public static void injectDeviceRegistration(ChannelsUtil instance,
      DeviceRegistrationUseCase deviceRegistration) {
    // Assigns the field directly, so deviceRegistration must stay non-private for this to compile.
    instance.deviceRegistration = deviceRegistration;
  }
}
