package com.zoho.accounts.zohoaccounts

/**
 * A data centre the app supports, with the app's sign-up page there and the extra headers to send.
 */
class ZIAMLoginModel(
    val ziamdc: ZIAMDC,
    val signUpUrl: String?,
    val headers: HashMap<String, String>
) {
    val isSignUpSupported: Boolean
        get() = !signUpUrl.isNullOrEmpty()
}
