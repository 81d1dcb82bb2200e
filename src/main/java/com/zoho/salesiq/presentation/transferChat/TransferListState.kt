/*
 * Three outcomes of loading the transfer list; isDataAvailable is true only for DataAvailable.
 */
package com.zoho.salesiq.presentation.transferChat

sealed interface TransferListState {
    fun TransferListState.isDataAvailable(): Boolean = this == DataAvailable

    data object DataAvailable : TransferListState
    data object NoSearchResultFound : TransferListState
    data object NoDataAvailable : TransferListState
}
