package com.zoho.salesiq.presentation.transferChat;

import androidx.lifecycle.ViewModel;

public final class TransferChatViewModel_HiltModules {
    /**
     * Declares TransferChatViewModel as a ViewModel. The private constructor means the
     * module is never instantiated.
     */
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TransferChatViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true. KeyModule_ProvideFactory hands out this value.
         */
        public static boolean provide() {
            return true;
        }
    }

    private TransferChatViewModel_HiltModules() {
    }
}
