package com.zoho.livechat.android.api;

/**
 * The request that joins a proactive chat (LDChatConfig holds the one under way). The type
 * declares no members.
 */
public class JoinProActiveChat {
}
