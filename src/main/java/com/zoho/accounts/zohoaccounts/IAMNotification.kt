package com.zoho.accounts.zohoaccounts

/**
 * An account recovery push from the accounts server: the user it is for, its type and session token,
 * the three numbers offered ("12, 47, 83", one of them shown to the user elsewhere) and the message.
 * AccountRecoveryDialogFragment keeps it across recreation as JSON (Gson).
 */
class IAMNotification(
    var zuid: String? = null,
    var pushType: String? = null,
    var sessionToken: String? = null,
    var randomNumbers: String? = null,
    var pushMessage: String? = null
)
