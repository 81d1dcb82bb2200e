/*
 * Declares one method that injects members into a given TransferChatBottomSheet.
 */
package com.zoho.salesiq.presentation.transferChat;

public interface TransferChatBottomSheet_GeneratedInjector {
    void injectTransferChatBottomSheet(TransferChatBottomSheet transferChatBottomSheet);
}
