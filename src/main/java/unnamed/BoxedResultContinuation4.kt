/*
 * Calls acceptTransfer on the handler, passing null.
 */
package unnamed

suspend fun CallTransferHandler.acceptTransferBoxed() =
    acceptTransfer(null)
