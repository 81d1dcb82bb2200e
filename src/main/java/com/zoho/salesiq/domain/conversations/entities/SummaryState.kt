/*
 * Lists the states a summary can be in, from loading and success to several error kinds.
 */
package com.zoho.salesiq.domain.conversations.entities

enum class SummaryState {
    ManualState, SyncNotCompleted, Success, GPTError, ThresholdError, OtherError, NoNetworkError,
    Loading, NoDataAvailable, IntegrationNotEnabled;
}
