package unnamed

import com.zoho.salesiq.presentation.transferChat.TransferListState

/**
 * Extension property to check if the state is DataAvailable.
 */
val TransferListState.isDataAvailable: Boolean get() = this == TransferListState.DataAvailable
