package com.zoho.livechat.android.models;

/**
 * The app's form-driven conversation (SalesIQCache keeps the one fetched). GetFormConfiguration,
 * which builds it, is not in this build, so only the type stands.
 */
public class SalesIQForm {
}
