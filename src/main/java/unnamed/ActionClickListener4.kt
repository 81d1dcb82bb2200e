package unnamed

import android.os.Bundle
import android.view.View
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.zoho.salesiq.R

/**
 * Dispatches on action and casts arg1..arg3 to that branch's types, so the arguments must match
 * the action code or the cast throws ClassCastException on click.
 */
class ActionClickListener4(
    @JvmField val arg1: Any?,
    @JvmField val action: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : View.OnClickListener {

    /**
     * Code 1 opens the article card's campaign view, 2 loads earlier messages; other
     * codes are not handled here.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val viewHolder = arg3 as ArticleMessageViewHolder
                val campaignId = arg1 as String?
                val campaignTitle = arg2 as String?
                try {
                    val args = Bundle().apply {
                        putInt("type", 1)
                        // A null campaignId is stored as a null value here, not as the string
                        // "null".
                        putString("id", campaignId)
                        putString("title", campaignTitle)
                    }
                    val rootView = viewHolder.binding.root
                    val navController = Navigation.findNavController(rootView)
                    // Mapping an empty map always yields an empty array, so bundleOf receives no
                    // pairs.
                    val pairs = emptyMap<String, Any?>().map { (key, value) -> key to value }.toTypedArray()
                    bundleOf(*pairs)
                    navController.navigate(
                        R.id.action_chatTranscriptFragment_to_viewCampaignFragment,
                        args,
                        null
                    )
                } catch (e: Throwable) {
                    // navigation failures are ignored
                }
            }
            2 -> {
                val viewHolder = arg1 as TranscriptLoadMoreViewHolder
                val onLoadMore = arg2 as ((Any?, Any?, Any?) -> Any?)?
                val loadMore = arg3 as TranscriptMessage.LoadMore
                // The button text is cleared and the progress shown before the callback runs, so
                // the loading state is visible during the load.
                viewHolder.loadMoreButton.text = ""
                viewHolder.loadMoreProgress.visibility = View.VISIBLE
                onLoadMore?.invoke(loadMore.fromTime, loadMore.toTime, DispatchAction(viewHolder, 13))
            }
        }
    }
}
