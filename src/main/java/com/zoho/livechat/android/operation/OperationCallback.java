package com.zoho.livechat.android.operation;

/**
 * The host's callback for the library's operations (LDChatConfig holds it). It
 * declares no members.
 */
public interface OperationCallback {
}
