package com.zoho.livechat.android.operation;

/**
 * The host's callback for the library's operations (LDChatConfig holds it). No file of the tree
 * calls it, so it declares no members.
 */
public interface OperationCallback {
}
