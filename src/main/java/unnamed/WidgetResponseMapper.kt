/*
 * Turns a remote widget response into a domain Widget along one of two paths, both of which go
 * through diModule's e method.
 */
package unnamed

import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta

fun mapWidget(
    widget: com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget,
    diModule: com.google.gson.a,
    conversationId: String?,
): Widget =
    if (widget.widget == null && conversationId != null) {
        // This path is taken only when the response has no widget and a conversation id is given.
        // The details are converted on their own, a null responseId becomes empty, and the meta is
        // built from conversationId, an empty string and two nulls.
        Widget(
            diModule.e(
                Widget.Details::class.java,
                diModule.k(widget.details),
            ),
            widget.responseId.orEmpty(),
            widget.status,
            WidgetMeta(
                conversationId,
                "",
                null,
                null,
            ),
            widget.error,
        )
    } else {
        // The whole response goes through diModule here, and the !! throws NullPointerException if
        // e returns null.
        diModule.e(Widget::class.java, diModule.m(widget))!!
    }
