package com.zoho.livechat.android.models;

/**
 * One question of the form-driven conversation (SalesIQCache keeps the current one). Its builders
 * are not in this build, so only the type stands.
 */
public class SalesIQFormMessage {
}
