/*
 * Carries loading, search and call events back to a ChatTranscriptFragment. The loading and search
 * methods first check that the fragment still has a host, then post their UI change to the
 * activity's UI thread, because requireActivity would throw once the fragment is detached.
 * onSuccess stores the chat's chid, cuid and name as the media session info and starts a
 * background visitor-location fetch. It then sets up an outgoing visitor audio call and starts
 * MediaService in the foreground.
 */
package com.zoho.salesiq

import kotlinx.coroutines.launch
import com.zoho.salesiq.media.MediaSession
import com.zoho.salesiq.media.MediaMode
import com.zoho.salesiq.apprtc.MediaType
import com.zoho.salesiq.media.ui.MediaService
import android.content.Intent
import androidx.core.content.ContextCompat
import unnamed.RtcpCallListener
import com.zoho.salesiq.customview.CustomSearchView

class TranscriptCallbacks(val fragment: ChatTranscriptFragment) : RtcpCallListener {
    fun showLoading() {
        val fragment = fragment
        // A null host means the fragment is detached, so the progress update is skipped rather
        // than failing.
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
        // The map replaces the session's whole info, and cuid is stored as text.
        val cmap = HashMap<String?, String>()
        cmap["chid"] = fragment.chatDetails.chid
        cmap["cuid"] = fragment.chatDetails.cuid.toString()
        cmap["name"] = fragment.chatDetails.name
        MediaSession.getInstance().sessionInfo = cmap
        val avLibraryUtil = fragment.avLibraryUtil
        val visitorId = fragment.chatDetails.cuid.toString()
        // The fetch runs on the application scope, so it is not cancelled if the fragment goes
        // away.
        SalesIQApplication.applicationScope.launch {
            avLibraryUtil.fetchVisitorLocation(visitorId)
        }
        // The media request for the chat's visitor is sent by MediaService as an outgoing call
        // (initiated_by_me), from the session details saved above.
        MediaSession.getInstance().setMode(MediaMode.VISITOR)
        MediaSession.getInstance().setType(MediaType.AUDIO)
        MediaSession.getInstance().setInitiatedByMe(true)
        // The service starts only while the fragment is attached, since requireContext would throw
        // otherwise. The session settings above are kept in either case.
        if (ChatTranscriptFragment.getHost(fragment) != null) {
            ContextCompat.startForegroundService(fragment.requireContext(),
                Intent(fragment.requireContext(), MediaService::class.java).putExtra("initiated_by_me", true))
        }
    }

    /**
     * Failures are ignored and change no loading state or message.
     */
    override fun onFailure(error: Throwable) {}
}
