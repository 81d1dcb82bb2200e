/*
 * Maps an input to a fetcher according to the kind fixed at construction. Kinds 0 and 3, and every
 * value outside 0 to 5, expect a Uri and give null when it fails their check. Kinds 1, 2 and 4
 * wrap a Bitmap, ByteBuffer or Drawable in a DataFetcher with distinct tags 0, 1 and 2, and kind 5
 * wraps a File in a FileMediaSource.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/**
 * Creates a fetcher for the input type selected by [kind], or null when the input is not handled.
 */
internal class InputMapper(val kind: Int) : FetcherFactory {
    /**
     * The input must have the type its kind expects; a mismatch makes the cast throw
     * ClassCastException instead of returning null.
     */
    override fun create(input: Any, options: RequestOptions): Fetcher? {
        return when (kind) {
            0 -> {
                (input as Uri).takeIf { Constants.acceptsUri(it) }?.let { UriFetcher(it, options, 0) }
            }
            1 -> {
                DataFetcher(input as Bitmap, options, 0)
            }
            2 -> {
                DataFetcher(input as ByteBuffer, options, 1)
            }
            // Only Uris with the content scheme pass; a file-scheme Uri, for example, yields null.
            3 -> {
                (input as Uri).takeIf { it.scheme == "content" }?.let { UriFetcher(it, options, 1) }
            }
            4 -> {
                DataFetcher(input as Drawable, options, 2)
            }
            5 -> {
                (input as File).let(::FileMediaSource)
            }
            else -> {
                (input as Uri).takeIf { it.scheme == "android.resource" }?.let { ResourceUriFetcher(it, options) }
            }
        }
    }
}
