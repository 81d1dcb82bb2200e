package com.zoho.livechat.android.api;

/**
 * The request that marks the visitor's chat missed (LDChatConfig holds the one under way). The
 * type declares no members.
 */
public class MissedVisitor {
}
