/*
 * Parses a PreferencesProto from the stream and rewraps InvalidProtoException as CacheIOException
 * with the original as its cause; other exceptions propagate unchanged.
 */
package unnamed

import java.io.InputStream

object PreferencesSerializer {
    @Throws(CacheIOException::class)
    fun readFrom(input: InputStream): PreferencesProto {
        try {
            return PreferencesProto.parseFrom(input)
        } catch (invalidProtocolBufferException: InvalidProtoException) {
            throw CacheIOException("Unable to parse preferences proto.", invalidProtocolBufferException)
        }
    }
}
