package com.zoho.livechat.android.models;

/**
 * One question of the form-driven conversation (SalesIQCache keeps the current one). The type
 * declares no members.
 */
public class SalesIQFormMessage {
}
