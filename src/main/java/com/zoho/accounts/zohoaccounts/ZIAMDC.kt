package com.zoho.accounts.zohoaccounts

/**
 * The data centres a user can sign in to, each with its accounts server. The setting
 * (system property) "iam.accounts.url" points every data centre at one accounts server, for example a
 * local stand-in.
 */
enum class ZIAMDC(private val defaultUrl: String) {
    COM("https://accounts.vendor.example"),
    CN("https://accounts.vendor-cn.example"),
    UAE("https://accounts.vendor-ae.example");

    val url: String
        get() = System.getProperty("iam.accounts.url") ?: defaultUrl
}
