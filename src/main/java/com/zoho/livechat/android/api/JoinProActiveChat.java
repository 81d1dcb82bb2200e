package com.zoho.livechat.android.api;

/**
 * The request that joins a proactive chat (LDChatConfig holds the one under way). Its request is
 * in no file of the tree, so only the type stands.
 */
public class JoinProActiveChat {
}
