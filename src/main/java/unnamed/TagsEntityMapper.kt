package unnamed

import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

class TagsEntityMapper(
    val downstream: FlowCollector2
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tags = value as List<TagsEntity>
        downstream.emit(tags.map { CommonUtils.toDomainTag(it) })
    }
}
