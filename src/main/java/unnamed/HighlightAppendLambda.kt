/*
 * Appends a copy of the cached layout result's text entry to the given list, restyled with the
 * owner's override color, and reports whether it appended anything.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class HighlightAppendLambda(private val highlightOwner: HighlightOwner):(MutableList<Event>) -> Boolean {

    override fun invoke(events: MutableList<Event>): Boolean {
        // When layoutCache() has no layoutResult, nothing is added and the method returns false;
        // otherwise exactly one Event is added.
        val highlight = highlightOwner.layoutCache().layoutResult?.let { app ->
            app.text.let { original ->
                val highlightedStyle = highlightOwner.style.copy(
                    color = highlightOwner.overrideColor?.invoke() ?: Color.Unspecified
                )
                // Every text field is carried over unchanged except style, which becomes the
                // owner's style with its color replaced; a null overrideColor gives
                // Color.Unspecified.
                val event = Event(
                    text = EventData(
                        name = original.name,
                        style = highlightedStyle,
                        mention_symbol = original.mention_symbol,
                        alt_mention = original.alt_mention,
                        mention_id = original.mention_id,
                        mention_image = original.mention_image,
                        link = original.link,
                        click_action = original.click_action,
                        is_mention = original.is_mention,
                        alt_style = original.alt_style
                    ),
                    type = app.type,
                    id = app.id
                )
                events.add(event)
            }
        }

        return highlight != null
    }
}
