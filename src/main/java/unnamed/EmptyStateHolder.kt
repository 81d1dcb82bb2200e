/*
 * Returns the empty value of ByteBufferSource's default instance.
 */
package unnamed

class EmptyStateHolder {
    fun getEmpty(): EmptyState {
        return ByteBufferSource.defaultInstance.empty
    }
}
