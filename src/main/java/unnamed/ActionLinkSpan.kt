package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.Navigation
import com.zoho.salesiq.R

/**
 * An article link of the chat's article list: a tap opens the article (its id and title) on the
 * campaign view, as the chat's article card does; drawn underlined in the accent colour.
 */
class ActionLinkSpan(
    private val context: Context,
    private val articleId: String,
    private val articleTitle: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("id", articleId)
            bundle.putString("title", articleTitle)
            Navigation.findNavController(widget).navigate(R.id.action_chatTranscriptFragment_to_viewCampaignFragment, bundle)
        } catch (e: Throwable) {
            // navigation failures are ignored
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = AppUtils.resolveThemeColor(context, R.attr.colorAccent)
    }
}
