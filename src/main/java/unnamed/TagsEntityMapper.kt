package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

class TagsEntityMapper(
    val downstream: FlowCollector2<*>
) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tags = value as List<TagsEntity>
        (downstream as FlowCollector2<Any?>).emit(tags.map { CommonUtils.toDomainTag(it) })
    }
}
