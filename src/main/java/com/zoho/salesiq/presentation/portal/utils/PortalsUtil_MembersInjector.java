/*
 * Sets four use-case fields on a PortalsUtil: syncPortalConfigurations, getPortalConfigurations,
 * syncIntegration and syncSupportedLanguages. The constructor stores one provider per field.
 * injectMembers asks each provider for a value and passes it to a static setter that assigns the
 * matching field directly. The setters are public and static, so a single field can also be
 * assigned without building this injector.
 */
package com.zoho.salesiq.presentation.portal.utils;

import com.zoho.salesiq.domain.conversations.usecases.SyncSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase;
import com.zoho.salesiq.domain.portal.usecases.GetPortalConfigurationsUseCase;
import com.zoho.salesiq.domain.portal.usecases.SyncPortalConfigurationsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortalsUtil_MembersInjector implements MembersInjector<PortalsUtil> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call triggers a fresh
   * get() for all four dependencies.
   */
  private final Provider<SyncPortalConfigurationsUseCase> syncPortalConfigurationsProvider;

  private final Provider<GetPortalConfigurationsUseCase> getPortalConfigurationsProvider;

  private final Provider<SyncIntegrationUseCase> syncIntegrationProvider;

  private final Provider<SyncSupportedLanguagesUseCase> syncSupportedLanguagesProvider;

  public PortalsUtil_MembersInjector(
      Provider<SyncPortalConfigurationsUseCase> syncPortalConfigurationsProvider,
      Provider<GetPortalConfigurationsUseCase> getPortalConfigurationsProvider,
      Provider<SyncIntegrationUseCase> syncIntegrationProvider,
      Provider<SyncSupportedLanguagesUseCase> syncSupportedLanguagesProvider) {
    this.syncPortalConfigurationsProvider = syncPortalConfigurationsProvider;
    this.getPortalConfigurationsProvider = getPortalConfigurationsProvider;
    this.syncIntegrationProvider = syncIntegrationProvider;
    this.syncSupportedLanguagesProvider = syncSupportedLanguagesProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers in the same order.
   */
  public static MembersInjector<PortalsUtil> create(
      Provider<SyncPortalConfigurationsUseCase> syncPortalConfigurationsProvider,
      Provider<GetPortalConfigurationsUseCase> getPortalConfigurationsProvider,
      Provider<SyncIntegrationUseCase> syncIntegrationProvider,
      Provider<SyncSupportedLanguagesUseCase> syncSupportedLanguagesProvider) {
    return new PortalsUtil_MembersInjector(syncPortalConfigurationsProvider, getPortalConfigurationsProvider, syncIntegrationProvider, syncSupportedLanguagesProvider);
  }

  @Override
  public void injectMembers(PortalsUtil instance) {
    // The fields are set one at a time in this order. If a provider throws, the fields set before
    // it are already assigned, and the remaining fields keep their previous values.
    injectSyncPortalConfigurations(instance, syncPortalConfigurationsProvider.get());
    injectGetPortalConfigurations(instance, getPortalConfigurationsProvider.get());
    injectSyncIntegration(instance, syncIntegrationProvider.get());
    injectSyncSupportedLanguages(instance, syncSupportedLanguagesProvider.get());
  }

  /**
   * Writes straight to the field, which therefore cannot be private in PortalsUtil. There is no
   * null check, so a null use case is stored as is.
   */
  public static void injectSyncPortalConfigurations(PortalsUtil instance,
      SyncPortalConfigurationsUseCase syncPortalConfigurations) {
    instance.syncPortalConfigurations = syncPortalConfigurations;
  }

  public static void injectGetPortalConfigurations(PortalsUtil instance,
      GetPortalConfigurationsUseCase getPortalConfigurations) {
    instance.getPortalConfigurations = getPortalConfigurations;
  }

  public static void injectSyncIntegration(PortalsUtil instance,
      SyncIntegrationUseCase syncIntegration) {
    instance.syncIntegration = syncIntegration;
  }

  public static void injectSyncSupportedLanguages(PortalsUtil instance,
      SyncSupportedLanguagesUseCase syncSupportedLanguages) {
    instance.syncSupportedLanguages = syncSupportedLanguages;
  }
}
