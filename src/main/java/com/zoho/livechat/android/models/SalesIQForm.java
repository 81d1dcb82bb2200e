package com.zoho.livechat.android.models;

/**
 * The app's form-driven conversation (SalesIQCache keeps the one fetched). The type
 * declares no members.
 */
public class SalesIQForm {
}
