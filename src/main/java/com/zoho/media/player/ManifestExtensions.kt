package com.zoho.media.player

import com.google.android.exoplayer2.source.hls.HlsManifest

//To get the session data from the manifest.
internal fun HlsManifest.getSessionData(): Map<String, String> {
    // Only the text after the first colon is read. For example, DATA-ID="a",VALUE="b"
    // gives "\"a\"" to "\"b\"", with the quotes kept. A line needs two comma fields, each
    // containing "=", or this throws. On duplicate keys, the last one wins.
    return multivariantPlaylist.tags.filter {
        it.startsWith("#EXT-X-SESSION-DATA")
    }.mapNotNull {
        it.split(":", limit = 2).getOrNull(1)
    }.associate {
        val pairList = it.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
        val key = pairList[0].split("=", limit = 2)[1]
        val value = pairList[1].split("=", limit = 2)[1]
        key to value
    }
}
