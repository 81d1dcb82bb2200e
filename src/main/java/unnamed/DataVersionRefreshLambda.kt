/*
 * Fetches new data into a shared ref and sets the version from the file source count; on a cache
 * I/O failure, writes the currently held data instead.
 */
package unnamed

import kotlin.jvm.internal.Ref

private suspend fun CallStateHolder2.refreshDataVersion(
    newData: Ref.ObjectRef<Any?>,
    version: Ref.IntRef
) {
    try {
        val l = CallStateHolder2.l
        newData.element = fetchNewData()
        version.element = (fileSource.count()).toInt()
    } catch (e: CacheIOException) {
        val element1 = newData.element
        version.element = writeData(element1, true).toInt()
    }
}
