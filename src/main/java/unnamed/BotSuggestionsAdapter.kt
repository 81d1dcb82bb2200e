/*
 * Binds a nullable list of bot suggestions to RecyclerView rows, each row a rounded, stroked card
 * that reports its text and id back to the host view holder when clicked. The host supplies the
 * inflater, context and corner radius, and receives every click through SuggestionClickListener.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R

class BotSuggestionsAdapter(
    val host: MessageViewHolder,
    val suggestions: List<Any?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = StringUtils.orZero(this.suggestions?.size)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestionHolder = holder as SuggestionViewHolder
        // Entries may be plain values or CreatorMap; a null entry renders as the text "null"
        // through the string template, with an empty id.
        val entry = this.suggestions?.get(position)
        var id = ""
        var text = "$entry"
        // For a CreatorMap, the id and the shown text come from its "id" and "text" keys.
        if (entry is CreatorMap) {
            id = "${entry.get("id")}"
            text = "${entry.get("text")}"
        }
        suggestionHolder.suggestionText.text = text
        suggestionHolder.suggestionView.setOnClickListener(SuggestionClickListener(this.host, text, id, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = this.host.getInflater().inflate(R.layout.siq_item_bot_suggestions, parent, false)
        val view = SuggestionViewHolder(itemView)
        val container = itemView.findViewById(R.id.siq_suggestion_parent) as LinearLayout
        // The background and stroke colours come from theme attributes, so a row follows the host
        // context's theme.
        val color = ThemeUtils3.getAttrColor(this.host.getHostContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor, -1.0f)
        val radius = MessageViewHolder.get_20DpInPixelsFloat()
        container.background = ThemeUtils.createStrokedBackground(
            color,
            DimensionUtils.dpToPx(1.5f),
            ThemeUtils3.getAttrColor(this.host.getHostContext(), R.attr.siq_chat_card_suggestionview_strokecolor, -1.0f),
            radius
        )
        view.suggestionView = itemView.findViewById(R.id.siq_suggestion_view) as RelativeLayout
        view.suggestionText = itemView.findViewById(R.id.siq_suggestion_text) as TextView
        return view
    }
}
