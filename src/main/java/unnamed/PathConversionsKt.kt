package unnamed

import java.io.File
import java.nio.file.Path

/**
 * Converts this file to a path by parsing its string form.
 */
@JvmName("get")
@JvmOverloads
fun File.toOkioPath(normalize: Boolean = false): rjb = toString().toPath(normalize)

/**
 * Parses this string as a path, optionally normalizing it.
 */
@JvmName("get")
@JvmOverloads
fun String.toPath(normalize: Boolean = false): rjb {
    // The string is written into a fresh buffer for the parser to read. normalize is passed
    // through unchanged.
    val buffer = de1().apply { Q0(this@toPath) }
    return j.d(buffer, normalize)
}

/**
 * Converts this NIO path by parsing its string form.
 */
@JvmName("get")
@JvmOverloads
fun Path.toOkioPath(normalize: Boolean = false): rjb = toString().toPath(normalize)
