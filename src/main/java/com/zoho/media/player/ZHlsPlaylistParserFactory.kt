/*
 * Builds HLS playlist parsers, each one a library HlsPlaylistParser wrapped in
 * BaseUriHlsPlaylistParser and passed the stored base URI and flag through m. The most recent
 * parser of each kind is kept so that setCustomBaseUri can pass new values to it. Parsers created
 * before that one are not reached by later updates.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.ParsingLoadable

class ZHlsPlaylistParserFactory : HlsPlaylistParserFactory {
    private var baseUri: String? = null
    private var defaultParser: BaseUriHlsPlaylistParser?= null
    private var parserWithPreviousPlaylist:BaseUriHlsPlaylistParser? = null
    /**
     * Defaults to true, matching the default of setCustomBaseUri.
     */
    private var appendExistingPath = true

    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        // The no-argument parser starts from the empty multivariant playlist with no previous
        // media playlist.
        return BaseUriHlsPlaylistParser(HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY,null)).apply {
            m(baseUri, appendExistingPath)
        }.also { defaultParser = it }
    }

    /**
     * Sets a base URI used during HLS playlist parsing and applies it to any parsers already created.
     *
     * @param customBaseUri The base URI handed to the playlist parsers.
     *
     */
    fun setCustomBaseUri(customBaseUri: String?, appendExistingPath: Boolean = true) {
        this.baseUri = customBaseUri
        this.appendExistingPath = appendExistingPath
        // The values are stored first, so parsers created after this call pick them up too.
        defaultParser?.m(baseUri, appendExistingPath)
        parserWithPreviousPlaylist?.m(baseUri, appendExistingPath)
    }

    override fun createPlaylistParser(
        masterPlaylist: HlsMultivariantPlaylist,
        previousMediaPlaylist: HlsMediaPlaylist?
    ): ParsingLoadable.Parser<HlsPlaylist> {
        return BaseUriHlsPlaylistParser(HlsPlaylistParser(masterPlaylist,previousMediaPlaylist)).apply {
           m(baseUri, appendExistingPath)
        }.also { parserWithPreviousPlaylist = it }
    }

}
