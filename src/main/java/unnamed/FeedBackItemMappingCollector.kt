/*
 * Sits between an upstream flow of LiveInsightsItemEntity lists and a downstream collector. Each
 * emitted list is turned into a FeedBackItem list and forwarded in the same emit call, so emit
 * suspends until the downstream collector returns.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.domain.reports.entities.FeedBackRating
import kotlinx.coroutines.flow.FlowCollector

class FeedBackItemMappingCollector(
    val downstream: FlowCollector<List<FeedBackItem>>
):FlowCollector<List<LiveInsightsItemEntity>> {
    override suspend fun emit(value: List<LiveInsightsItemEntity>){
        // Null entity fields become empty strings or 0L. A rating that is null or matches no
        // FeedBackRating entry name exactly, case included, becomes NEUTRAL.
        val mapped = value.map{ entity->
            FeedBackItem(
                entity.visitorName ?: "",
                FeedBackRating.entries.find{it.name== entity.rating} ?:
                         FeedBackRating.NEUTRAL,
                entity.chatId ?: 0L,
                entity.duration?:0L,
                entity.visitorImgUrl ?: "",
                entity.visitorEmail ?:"",
                entity.feedBack ?: "",
                entity.chatOwnerName ?:"",
                entity.chatOwnerImgUrl ?:""

            )
        }
        // Emits exactly one list for each upstream list, so an empty input list is forwarded as an
        // empty list rather than skipped.
        downstream.emit(mapped)
    }
}
