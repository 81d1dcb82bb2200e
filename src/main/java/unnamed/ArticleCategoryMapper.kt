/*
 * Adapts a collector of knowledge-base resource items so it can take article categories. Each
 * emitted list of category entities becomes a list of KbResourceItem values, forwarded upstream in
 * a single emit. Only id, article count, child count and name are carried over.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity

class ArticleCategoryMapper : FlowCollector3<List<ArticleCategoryEntity>> {
    private val upstream: FlowCollector3<List<KbResourceItem>>

    constructor(upstream: FlowCollector3<List<KbResourceItem>>) {
        this.upstream = upstream
    }


    public override suspend fun emit(values: List<ArticleCategoryEntity>) {
        // The computed size only sets the new list's starting capacity. The list still gets one
        // item per input category, in input order.
        upstream.emit(CollectionUtils2.sizeOrDefault(values, 10).let {
            val destination = ArrayList<KbResourceItem>(it)
            for (item in values) {
                // Initialize the KbResourceItem object here with the properties from the Category object
                item.departmentId
                item.enabled
                item.order
                item.parentCategoryId

                destination.add(
                    KbResourceItem(
                        categoryId = item.id,
                        articleCount = item.articlesCount,
                        subCategoryCount = item.childrenCount,
                        name = item.name
                    )
                )
            }
            destination
        })
    }
}
