/*
 * Collector that converts each emitted list through MessageExtrasMapper.JsonSerializer and
 * forwards the result to the wrapped collector.
 */
package unnamed

class MappingFlowCollector2(val collector: v46<Any?>, val database: AppDatabase) : v46<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<*>
        this.collector.emit(ListConverterUtil.convertList(list, MessageExtrasMapper.JsonSerializer, false))
    }
}
