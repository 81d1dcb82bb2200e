/*
 * Provider that answers true from KeyModule.provide; create always returns the single
 * InstanceHolder.INSTANCE, built when the holder class is first loaded.
 */
package com.zoho.salesiq.presentation.transferChat;

import javax.inject.Provider;

public final class TransferChatViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final TransferChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferChatViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result, since get must return an object.
        return Boolean.valueOf(provide());
    }

    public static TransferChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TransferChatViewModel_HiltModules.KeyModule.provide();
    }
}
