/*
 * Stand-in for the base-URI switch of the media library's HLS playlist parser: its factory
 * (ZHlsPlaylistParserFactory) calls m(baseUri, appendExistingPath) on each parser it makes, a
 * member the served ExoPlayer HlsPlaylistParser (a final class) does not have. This wraps the
 * served parser: while a base URI is set, the playlist is parsed as if it had been loaded from the
 * base URI (followed by the playlist's own path and query when appendExistingPath is set), so the
 * relative segment and variant URIs in it resolve against the new base.
 */
package com.zoho.media.player;

import android.net.Uri;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.IOException;
import java.io.InputStream;

public final class BaseUriHlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    private final HlsPlaylistParser parser;
    private volatile String baseUri;
    private volatile boolean appendExistingPath = true;

    public BaseUriHlsPlaylistParser(HlsPlaylistParser parser) {
        this.parser = parser;
    }

    public void m(String baseUri, boolean appendExistingPath) {
        this.baseUri = baseUri;
        this.appendExistingPath = appendExistingPath;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        String base = baseUri;
        if (base != null) {
            if (appendExistingPath) {
                Uri.Builder builder = Uri.parse(base).buildUpon();
                for (String segment : uri.getPathSegments()) {
                    builder.appendPath(segment);
                }
                uri = builder.encodedQuery(uri.getEncodedQuery()).build();
            } else {
                uri = Uri.parse(base);
            }
        }
        return parser.parse(uri, inputStream);
    }
}
