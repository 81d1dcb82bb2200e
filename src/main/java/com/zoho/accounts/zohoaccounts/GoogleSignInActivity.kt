/*
 * Runs Google sign-in for the given activity through the Credential Manager and sends results to
 * the shared googleNativeSIgnInCallback held on the SDK companion. doSignInSignOut is the only
 * entry point: it sets clientId and the credential manager, clears existing credential state when
 * a Google account is already signed in, and then requests a Google ID token on a main-thread
 * coroutine. An ID token leads to an authorization request for the profile scope with offline
 * access. Its server auth code goes to AccountsHandler, or its pending intent is launched on the
 * activity. Cancellation is reported as user_cancelled, and other credential errors fall back to
 * the SDK's IDP login screen.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl.Companion.googleNativeSIgnInCallback
import com.zoho.accounts.zohoaccounts.constants.IDPProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.CustomCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import androidx.activity.result.IntentSenderRequest
import androidx.credentials.exceptions.GetCredentialException

internal class GoogleSignInActivity(val activity: Activity, val googleClientId: String) {

    /**
     * Request code passed to startIntentSenderForResult, so the activity can tell the
     * authorization prompt's result apart from its other results.
     */
    private val requestAuth = 1099

    private var clientId: String? = null

    private lateinit var credentialManager: CredentialManager


    /**
     * Falls back to the SDK's IDP login screen for Google and wraps the shared callback so token
     * success and failure are relayed to it. The fetch-initiated event is dropped, and nothing
     * happens when no callback is set.
     */
    private fun handleGoogleIdpLogin() {
        if (googleNativeSIgnInCallback != null) {
            val iamTokenCallback = object : IAMTokenCallback() {
                override fun onTokenFetchInitiated() {
                    //no op
                }

                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    googleNativeSIgnInCallback?.onTokenFetchComplete(iamToken)
                }

                override fun onTokenFetchFailed(error: IAMErrorCodes?) {
                    googleNativeSIgnInCallback?.onTokenFetchFailed(error)
                }

            }
            IAMOAuth2SDK.getInstance(activity).presentIdpLoginScreen(
                activity,
                iamTokenCallback,
                IDPProvider.GOOGLE
            )
        }
    }

    private fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential

        when (credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                // Only a Google ID token credential goes further; any other custom credential type
                // ends here without a callback.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    val scope = Scope(Scopes.PROFILE)
                    try {
                        // Requests the profile scope with offline access for clientId, which asks
                        // for a server auth code in the result. An empty string is used if
                        // clientId is null.
                        val autheticationResultTask =
                            com.google.android.gms.auth.api.identity.Identity
                                .getAuthorizationClient(activity).authorize(
                                    AuthorizationRequest.builder()
                                        .setRequestedScopes(listOf(scope))
                                        .requestOfflineAccess(clientId ?: "")
                                        .build()
                                )
                        autheticationResultTask.addOnSuccessListener {
                            val pendingIntent = it.pendingIntent
                            // A pending intent means the user must still grant access, so the
                            // consent screen is launched and no callback is made here. The outcome
                            // returns through the activity's result under requestAuth.
                            if (pendingIntent != null) {
                                val intentSender = pendingIntent.intentSender
                                if (intentSender != null) {
                                    IntentSenderRequest.Builder(intentSender).build()
                                    activity.startIntentSenderForResult(
                                        intentSender, requestAuth,
                                        null, 0, 0, 0
                                    )
                                }
                            } else {
                                // With no pending intent, access is already granted and the server
                                // auth code is handed to AccountsHandler. A missing code is
                                // reported as google_sign_in_failed.
                                if (it.serverAuthCode != null) {
                                    val accountsHandler = AccountsHandler.getInstance(activity)
                                    activity?.let { currentActivity ->
                                        accountsHandler.getAuthTokenForGoogleNative(
                                            currentActivity,
                                            googleNativeSIgnInCallback, it.serverAuthCode!!
                                        )
                                    }
                                } else {
                                    googleNativeSIgnInCallback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
                                }
                            }
                        }.addOnFailureListener { e ->
                            googleNativeSIgnInCallback?.onTokenFetchFailed(
                                IAMErrorCodes.google_sign_in_authCode_failed.apply { setTrace(e) }
                            )
                        }
                    } catch (e: ApiException) {
                        googleNativeSIgnInCallback?.onTokenFetchFailed(
                            IAMErrorCodes.google_sign_in_authCode_failed.apply { setTrace(e) }
                        )
                    }
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                googleNativeSIgnInCallback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
            }
        }
    }

    private fun signIn() {
        // doSignInSignOut always sets clientId before this runs. An empty id throws; on the
        // signed-in path this happens inside the launched coroutine rather than in
        // doSignInSignOut's caller.
        if (clientId!!.isNotEmpty()) {
            val googleIdOption =
                GetGoogleIdOption(clientId!!, null, false, null, null, false, false)
            val request =
                GetCredentialRequest(mutableListOf(googleIdOption).toList(), null, false, null, false)
            // getCredential is a suspend call that may show UI, so it runs in a main-thread
            // coroutine. GetCredentialException goes to handleGoogleSignInErrors, and any other
            // exception falls back to IDP login.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val result =
                        credentialManager.getCredential(activity, request)
                    handleSignIn(result)
                } catch (e: GetCredentialException) {
                    handleGoogleSignInErrors(e)
                } catch (e: Exception) {
                    handleGoogleIdpLogin()
                }
            }
        } else {
            throw IllegalArgumentException("serverClientId should not be empty")
        }
    }

    private suspend fun signOut() {
        if (!::credentialManager.isInitialized) {
            credentialManager = CredentialManager.create(activity)
        }
        val clearRequest = ClearCredentialStateRequest()
        credentialManager.clearCredentialState(clearRequest)
    }

    internal fun doSignInSignOut() {
        clientId = googleClientId
        credentialManager = CredentialManager.create(activity)
        // A previously signed-in Google account causes credential state to be cleared before
        // signing in again. Both steps run in order inside one coroutine.
        val clientLoginToken = GoogleSignIn.getLastSignedInAccount(activity)

        if (null == clientLoginToken) {
            signIn()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                signOut()
                signIn()
            }
        }
    }

    fun handleGoogleSignInErrors(e: GetCredentialException) {
        // Only cancellation is reported as a failure; every other credential error falls back to
        // the IDP login.
        when (e) {

            is GetCredentialCancellationException -> {
                val error =
                    IAMErrorCodes.user_cancelled.apply { setTrace(e) }
                googleNativeSIgnInCallback?.onTokenFetchFailed(error)
            }

            else -> {
                handleGoogleIdpLogin()
            }
        }
    }
}
