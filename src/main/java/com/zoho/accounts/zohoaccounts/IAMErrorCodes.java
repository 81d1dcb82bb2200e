/*
 * Outcome codes, each with a description and a trace that can both be changed. Each enum constant
 * is one object for the whole process. A setDescription or setTrace call therefore changes that
 * constant for every holder, until the next call sets it again. For example,
 * handleRecoveryIAMNetworkResponse rewrites the description of iam_network_response_error with the
 * server's message, and that text stays for any later report of the same code.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * Outcome codes of the accounts library. A code carries a description and, for failures, the trace
 * that caused it; both can be replaced by the code that reports the failure.
 */
public enum IAMErrorCodes {
    OK("Success"),
    NETWORK_ERROR("Network error"),
    general_error("Something went wrong"),
    no_user("No user is signed in"),
    invalid_mobile_code("The refresh token is no longer valid"),
    inactive_refreshtoken("The refresh token is inactive"),
    UNAUTHORISED_USER("The user is not allowed to use this app"),
    user_cancelled("The user cancelled the sign-in"),
    user_cancelled_dc_selection("The user closed the data centre choice without a pick"),
    user_feedback("The user closed the sign-in page to send feedback"),
    scope_already_enhanced("The token already has the requested scopes"),
    scope_enhancement_failed("Scope enhancement failed"),
    seamless_enhance_failed("Seamless scope enhancement failed"),
    refresh_token_limit_reached("Too many refresh tokens for this client"),
    unconfirmed_user("The user has not confirmed the account"),
    invalid_client_secret("The client secret was refused"),
    app_signature_failed("The app signature does not match"),
    close_account("The account is being closed"),
    device_verification_failed("Device verification failed"),
    INVALID_OAUTHTOKEN("The access token is not valid"),
    remote_token_error("The remote token could not be fetched"),
    no_pending_notification("No pending notification"),
    no_device_lock_enrolled("No device lock is set up"),
    device_lock_authentication_failed("Device lock authentication failed"),
    iam_network_response_error("No response from the accounts server"),
    invalid_json_response("The response is not valid JSON"),
    google_sign_in_failed("Google sign-in failed"),
    google_sign_in_authCode_failed("Google sign-in gave no auth code");

    /**
     * Starts as the constructor's text and keeps the last value set.
     */
    private String description;
    /**
     * Null until a reporter sets it; after that it holds the cause of the most recent failure set
     * on this constant.
     */
    private Throwable trace;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    /**
     * Returns the constant's name() as written, for example "scope_already_enhanced", which
     * enhance compares with the server's error string.
     */
    public String getName() {
        return name();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Throwable getTrace() {
        return trace;
    }

    public void setTrace(Throwable trace) {
        this.trace = trace;
    }
}
