/*
 * Converts each emitted list of report entities into a single OperatorAvailability and forwards it
 * downstream. Null text fields become empty strings and null counts become zero, so every item is
 * fully populated.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.domain.reports.entities.OperatorAvailability
import com.zoho.salesiq.domain.reports.entities.OperatorAvailabilityItem
import com.zoho.salesiq.domain.reports.entities.OperatorType

class OperatorAvailabilityMapper(val downstream: v46<OperatorAvailability>) :
    v46<List<OperatorReportItemEntity>>
{
    override suspend fun emit(value: List<OperatorReportItemEntity>) {
        downstream.emit(
            OperatorAvailability(
                value.map { entity ->
                    val name: String = entity.name ?: ""
                    var operatorType: OperatorType? = null

                    // Linear search for the first enum entry whose value equals the entity's type;
                    // a null or unknown type matches nothing.
                    for (type in OperatorType.entries) {
                        if (type.value == entity.type) {
                            operatorType = type
                            break
                        }
                    }

                    // Unmatched types fall back to OPERATOR, so each item always gets a non-null
                    // type.
                    if (operatorType == null) {
                        operatorType = OperatorType.OPERATOR
                    }

                    val image: String = entity.imageUrl ?: ""
                    val total: Long = entity.total ?: 0L
                    val available: Long = entity.available ?: 0L
                    val idle: Long = entity.idle ?: 0L
                    // Argument order is name, type, image, total, available, idle, busy, engaged;
                    // an entity with every count null yields zero in each slot.
                    OperatorAvailabilityItem(name, operatorType, image, total, available,
                        idle, entity.busy ?: 0L, entity.engaged ?: 0L)
                }
            )
        )
    }
}
