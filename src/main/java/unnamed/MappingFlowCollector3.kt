/*
 * Converts each emitted list with convertList and the default options, then forwards the result
 * downstream. Each value must be a List.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector3(val downstream: FlowCollector<Any?>, val converter: ArticleConverter) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val oldList = value as List<*>
        val newList = convertList(oldList, ConversionDefaults.options, true)
        downstream.emit(newList)
    }
}
