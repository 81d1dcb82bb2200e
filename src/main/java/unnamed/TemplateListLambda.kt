/*
 * Function object with nine captured slots plus a variant number that chooses its behaviour when
 * invoked with a receiver. Variant 0 casts the slots and the receiver and returns whatever
 * TestCanvasKt.drawCanvasContent returns. Any other variant treats the slots as template data, a
 * view model, callbacks, maps and state. It adds a header item and then one item per template to
 * the receiver and returns Unit. A slot of the wrong type fails with a cast exception at the point
 * of use.
 */
package unnamed

import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.sample.TestCanvasKt

class TemplateListLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val ninth: Any?,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        // Only 0 is matched explicitly, so every non-zero variant takes the template-list branch.
        return when (variant) {
            0 -> TestCanvasKt.drawCanvasContent(
                first as tjb,
                second as ika,
                third as ika,
                fourth as ika,
                fifth as ika,
                sixth as ika,
                seventh as ika,
                eighth as ika,
                ninth as ika,
                receiver as k35
            )

            else -> {
                // The generic casts are unchecked, so wrong element or key types surface later,
                // when entries are used.
                val templates = first as List<TemplateList2>
                val viewModel = second as WhatsappTemplatesViewModel
                val onEvent = third as Function1<*, *>
                val statuses = fourth as Map<String, TemplateStatus>
                val scope = fifth as qv3
                val headerState = sixth as gae
                val values = seventh as Map<String, String>
                val itemState = eighth as gk8
                val itemHandler = ninth as f96
                val lazyListScope = receiver as sj8

                // Header item shown above the template rows
                val header = TemplateHeaderItem(viewModel, onEvent, statuses, scope, headerState, 3)
                // The header is added before the template rows, which keeps it first in the list.
                nt5.m(lazyListScope, null, rv2(header, true, -1718282660), 3)

                // One row per template
                val items = wm2.z0(templates as Iterable<TemplateList2>)
                // The row count is fixed from the items copy at the time the list is built.
                val size = items.size
                val contentType = TemplateItemKeys(items)
                // Each row receives both the items copy and the original templates, along with the
                // status map, the value map, the view model and the state objects.
                val itemContent = TemplateTextFieldItem(
                    items,
                    templates,
                    statuses,
                    values,
                    viewModel,
                    scope,
                    itemState,
                    itemHandler
                )
                (lazyListScope as zi8).j0(size, null, contentType, rv2(itemContent, true, -1091073711))

                // The list-building branch produces no value of its own.
                Unit
            }
        }
    }
}
