/*
 * Re-emits upstream the first non-null element of each emitted info's displayFeatures as a
 * ChatItem, and emits nothing when every element is null.
 */
package unnamed

class NonNullFilterCollector(private val upstream: FlowCollector4, private val source: WindowInfoHolder) :
    FlowCollector4 {

    override suspend fun emit(value: Any?) {
        val info = value as DisplayFeaturesInfo
        val t = (info.displayFeatures as Iterable<*>).firstOrNull { (it as ChatItem?) != null } as? ChatItem
        if (t !== null) {
            this.upstream.emit(t)
        }
    }
}
