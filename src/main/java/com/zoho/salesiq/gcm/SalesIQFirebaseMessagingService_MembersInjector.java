/*
 * Fills the messaging service's two injected fields. Each static inject method assigns one value
 * directly. An instance made through create holds one provider per field, and injectMembers takes
 * a value from each provider and passes it to those methods.
 */
package com.zoho.salesiq.gcm;

import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SalesIQFirebaseMessagingService_MembersInjector implements MembersInjector {
    private final Provider avLibraryUtilProvider;
    private final Provider transferAndReassignModuleProvider;

    private SalesIQFirebaseMessagingService_MembersInjector(Provider avLibraryUtilProvider, Provider transferAndReassignModuleProvider) {
        this.avLibraryUtilProvider = avLibraryUtilProvider;
        this.transferAndReassignModuleProvider = transferAndReassignModuleProvider;
    }

    /**
     * This is the only way to build an instance, since the constructor is private; the providers
     * are stored and not queried until injectMembers runs.
     */
    public static MembersInjector create(Provider avLibraryUtilProvider, Provider transferAndReassignModuleProvider) {
        return new SalesIQFirebaseMessagingService_MembersInjector(avLibraryUtilProvider, transferAndReassignModuleProvider);
    }

    /**
     * Writes the field directly, so the service's avLibraryUtil field must stay visible to this
     * package.
     */
    public static void injectAvLibraryUtil(SalesIQFirebaseMessagingService salesIQFirebaseMessagingService, CallNotificationHandler callNotificationHandler) {
        salesIQFirebaseMessagingService.avLibraryUtil = callNotificationHandler;
    }

    public static void injectTransferAndReassignModule(SalesIQFirebaseMessagingService salesIQFirebaseMessagingService, TransferAndReassignModule transferAndReassignModule) {
        salesIQFirebaseMessagingService.transferAndReassignModule = transferAndReassignModule;
    }

    /**
     * This is the raw MembersInjector entry point; anything that is not a
     * SalesIQFirebaseMessagingService throws ClassCastException.
     */
    public void injectMembers(Object object) {
        this.injectMembers((SalesIQFirebaseMessagingService)object);
    }

    /**
     * Calls get on each provider on every injection, avLibraryUtil first and then
     * transferAndReassignModule.
     */
    public void injectMembers(SalesIQFirebaseMessagingService salesIQFirebaseMessagingService) {
        SalesIQFirebaseMessagingService_MembersInjector.injectAvLibraryUtil(salesIQFirebaseMessagingService, (CallNotificationHandler)this.avLibraryUtilProvider.get());
        SalesIQFirebaseMessagingService_MembersInjector.injectTransferAndReassignModule(salesIQFirebaseMessagingService, (TransferAndReassignModule)this.transferAndReassignModuleProvider.get());
    }
}
