package unnamed

import com.zoho.salesiq.domain.resources.entities.CannedReply

/** Told which canned-reply row was tapped (CannedReplyAdapter): a category or a reply. */
interface CannedReplyClickListener {
    fun onCategoryItemClick(categoryId: Long, categoryName: String)

    fun onCannedReplyMessageItemClick(cannedReply: CannedReply.Message)
}
