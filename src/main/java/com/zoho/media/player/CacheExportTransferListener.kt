/*
 * Reports cache data source transfers during export. When a transfer starts and a callback was
 * supplied, it launches a coroutine in the supplied scope that waits 500 ms and then runs the
 * callback, storing its Job in the shared reference. When the transfer ends, that Job is
 * cancelled, so the callback runs only if the transfer is still going after the delay. Each event
 * is logged along with whether it came over the network.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.zoho.media.utils.logD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CacheExportTransferListener(
    private val downloadCallback: (suspend () -> Unit)?,
    private val loadingJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope
) : TransferListener {

    override fun onTransferInitializing(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        // placeholder method
    }

    override fun onTransferStart(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        downloadCallback?.let {
            // Each start overwrites the stored Job, so a later onTransferEnd cancels only the most
            // recent one.
            loadingJob.element = scope.launch {
                delay(500)
                downloadCallback.invoke()
            }
        }
        MediaPlayerController.logD("Exo Cache Content" + " transfer start | is_network: " + isNetwork)
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        MediaPlayerController.logD("Exo Cache Content bytes transferred: $bytesTransferred | is_network: $isNetwork")
    }

    override fun onTransferEnd(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        loadingJob.element?.cancel()
        MediaPlayerController.logD("Exo Cache Content transfer end | is_network: " + isNetwork)
    }
}
