package com.zoho.salesiq

import kotlinx.coroutines.launch
import com.zoho.salesiq.media.MediaSession
import unnamed.RtcpCallListener
import com.zoho.salesiq.customview.CustomSearchView

/**
 * Forwards loading, success and failure callbacks to the transcript fragment.
 */
class TranscriptCallbacks(val fragment: ChatTranscriptFragment) : RtcpCallListener {
    fun showLoading() {
        val fragment = fragment
        // The progress UI is skipped while getHost returns null.
        if (ChatTranscriptFragment.getHost(fragment) != null) {
            fragment.requireActivity().runOnUiThread({ fragment.setRequestProgress(true) })
        }
    }

    fun hideLoading() {
        val fragment = fragment
        if (ChatTranscriptFragment.getHost(fragment) != null) {
            fragment.requireActivity().runOnUiThread({ fragment.setRequestProgress(false) })
        }
    }

    /**
     * A widgets search has answered (WidgetsView): the search box's progress gives way to its
     * close button again.
     */
    fun onSearchFinished() {
        val fragment = fragment
        if (ChatTranscriptFragment.getHost(fragment) != null) {
            fragment.requireActivity().runOnUiThread({
                (ChatTranscriptFragment.getSearchMenuItem(fragment)?.actionView as? CustomSearchView)
                    ?.showSearchProgress = false
            })
        }
    }

    override fun onSuccess() {
        val fragment = fragment
        // Saves chid, cuid and name as the active call's details before the location and media
        // requests start.
        val cmap = HashMap<String?, String>()
        cmap["chid"] = fragment.chatDetails.chid
        cmap["cuid"] = fragment.chatDetails.cuid.toString()
        cmap["name"] = fragment.chatDetails.name
        MediaSession.getInstance().sessionInfo = cmap
        val avLibraryUtil = fragment.avLibraryUtil
        val visitorId = fragment.chatDetails.cuid.toString()
        // Launched in the application-wide scope, not in one owned by this fragment.
        SalesIQApplication.applicationScope.launch {
            avLibraryUtil.fetchVisitorLocation(visitorId)
        }
        ChatTranscriptFragment.getViewModel(fragment).callMediaApi(fragment.chatDetails.cuid, fragment.chatDetails.name)
    }

    /**
     * Failures are ignored here.
     */
    override fun onFailure(error: Throwable) {}
}
