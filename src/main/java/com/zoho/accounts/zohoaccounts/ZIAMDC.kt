package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * The data centres a user can sign in to, each with its accounts server. The setting
 * (system property) "iam.accounts.url" points every data centre at one accounts server, for example a
 * local test server.
 */
enum class ZIAMDC(private val defaultUrl: String, private val displayName: Int) {
    COM("https://accounts.vendor.example", R.string.accounts_dc_com),
    CN("https://accounts.vendor-cn.example", R.string.accounts_dc_cn),
    UAE("https://accounts.vendor-ae.example", R.string.accounts_dc_uae);

    val url: String
        get() = System.getProperty("iam.accounts.url") ?: defaultUrl

    fun getDisplayName(context: Context): String = context.getString(displayName)
}
