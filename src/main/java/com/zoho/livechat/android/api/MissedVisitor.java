package com.zoho.livechat.android.api;

/**
 * The request that marks the visitor's chat missed (LDChatConfig holds the one under way). Its
 * request is in no file of the tree, so only the type stands.
 */
public class MissedVisitor {
}
