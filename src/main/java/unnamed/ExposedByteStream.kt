/*
 * A byte stream whose getBuffer returns the live internal array, not a copy.
 */
package unnamed

import java.io.ByteArrayOutputStream

class ExposedByteStream : ByteArrayOutputStream {
    constructor(size: Int) : super(size)

    fun getBuffer(): ByteArray {
        return buf
    }
}
