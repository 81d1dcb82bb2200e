/*
 * Builds ReassignProcessor objects from a javax.inject Provider of TransferAndReassignModule. Each
 * get call fetches the module and constructs a new processor through newInstance.
 */
package com.zoho.salesiq.pexhandlers.processors;

import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;

import javax.inject.Provider;

public final class ReassignProcessor_Factory implements Provider {
    private final Provider transferAndReassignModuleProvider;

    private ReassignProcessor_Factory(Provider transferAndReassignModuleProvider) {
        this.transferAndReassignModuleProvider = transferAndReassignModuleProvider;
    }

    @Override
    public ReassignProcessor get() {
        // The Provider is raw, so a TransferAndReassignModule_Factory fits here only because its
        // get returns that type. Any other result fails this cast with ClassCastException.
        return newInstance((TransferAndReassignModule) transferAndReassignModuleProvider.get());
    }

    public static ReassignProcessor_Factory create(
            Provider transferAndReassignModuleProvider) {
        return new ReassignProcessor_Factory(transferAndReassignModuleProvider);
    }

    public static ReassignProcessor newInstance(
            TransferAndReassignModule transferAndReassignModule) {
        return new ReassignProcessor(transferAndReassignModule);
    }
}
