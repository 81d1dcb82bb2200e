/*
 * Same class-name key as the binds key, held here for the KeyModule provide binding.
 */
package com.zoho.salesiq.presentation.transferChat;

public final class TransferChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static TransferChatViewModel keepFieldType;
    public static String lazyClassKeyName = "com.zoho.salesiq.presentation.transferChat.TransferChatViewModel";
}
