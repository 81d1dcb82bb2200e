package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

class TagsEntityMapper(
    val downstream: FlowCollector2<*>
) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tags = value as List<TagsEntity>
        downstream.emit(tags.map { CommonUtils.toDomainTag(it) })
    }
}
