/*
 * Compares two resource lists for a list-diffing pass, treating items as matching only when both
 * are the same variant. Identity uses each variant's key field, contents compare a few display
 * fields, and a change to only the view count of Data items yields a narrow payload so a row can
 * update just that count.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class ResourceDiffCallback(
    private val oldData: List<SalesIQResource>,
    private val newData: List<SalesIQResource>
) : DiffCallback() {
    override fun getOldListSize(): Int = oldData.size
    override fun getNewListSize(): Int = newData.size

    /**
     * Mismatched variants, or any variant not listed here, are never treated as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        return when {
            oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data -> oldItem.id == newItem.id
            oldItem is KbResourceItem && newItem is KbResourceItem -> oldItem.resourceId == newItem.resourceId
            oldItem is KbResourceLink && newItem is KbResourceLink -> oldItem.id == newItem.id
            oldItem is KbResourceSpacer && newItem is KbResourceSpacer -> oldItem.value == newItem.value
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        // Compare based on type
        return when {
            oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data -> {
                // Only the title and view count matter for Data items; other fields can change
                // without counting as a content change.
                oldItem.title == newItem.title &&
                        oldItem.stats?.viewed.intOrZero() == newItem.stats?.viewed.intOrZero()
            }

            oldItem is KbResourceItem && newItem is KbResourceItem -> {
                oldItem.fileName == newItem.fileName &&
                        oldItem.typeCode == newItem.typeCode &&
                        oldItem.sizeBytes == newItem.sizeBytes
            }

            oldItem is KbResourceLink && newItem is KbResourceLink -> {
                oldItem.value == newItem.value
            }

            oldItem is KbResourceSpacer && newItem is KbResourceSpacer -> {
                oldItem.value == newItem.value
            }

            else -> false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        if (oldItem is SalesIQResource.Data && newItem is SalesIQResource.Data) {
            val oldViews = oldItem.stats?.viewed.intOrZero()
            val newViews = newItem.stats?.viewed.intOrZero()
            // A payload is returned only when the title is unchanged and the views differ, for
            // example 3 to 4 views; a title change falls through to the base payload.
            if (oldItem.title == newItem.title && oldViews != newViews) {
                return ListFactory.ofSingle(ResourcePayload.ViewsCount)
            }
        }

        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
