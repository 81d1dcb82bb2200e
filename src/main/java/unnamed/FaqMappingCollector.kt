/*
 * Maps each emitted FaqEntity list to FaqModel values using settings.gson and forwards the mapped
 * list, in the same order, to delegate.
 */
package unnamed

import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity

/**
 * Collector that maps FaqEntity list to FaqModel list
 */
class FaqMappingCollector(
    @JvmField val delegate: v46<List<FaqModel>>,
    @JvmField val settings: FaqsDataSource,
) : v46<List<FaqEntity>> {
    override suspend fun emit(value: List<FaqEntity>) {
        delegate.emit(value.map { faqEntity ->
            faqEntity.toFaqModel(gson = settings.gson)
        })
    }
}
