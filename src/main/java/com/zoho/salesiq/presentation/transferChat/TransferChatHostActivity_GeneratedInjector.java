/*
 * Declares one method that injects members into a given TransferChatHostActivity.
 */
package com.zoho.salesiq.presentation.transferChat;

public interface TransferChatHostActivity_GeneratedInjector {
    void injectTransferChatHostActivity(TransferChatHostActivity transferChatHostActivity);
}
