/*
 * Fills a lazy list with one item per TextStyleOption entry. Variant 0 uses column item content
 * and any other variant uses row item content. Every item receives the same styles, config,
 * context, content callback and enabled flag, and the scope must be an ItemsState for the items
 * call to succeed.
 */
package unnamed

import android.content.Context

class LazyListContentBuilder2(
    private val styles: StyleSelection,
    private val config: StyleConfig,
    private val context: Context,
    private val content: Function2<TextStyleOption, Boolean, Unit>,
    private val enabled: Boolean,
    private val variant: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                val options = TextStyleOption.entries
                val n = options.size

                (scope as ItemsState).items(n, null, ColumnItemContentType(NullLambda, options), ColumnItemContent(options, styles, config, context, content, enabled))
            }

            else -> {
                val options = TextStyleOption.entries
                val n = options.size

                (scope as ItemsState).items(n, null, RowItemContentType(NullResultLambda3, options), RowItemContent(options, styles, config, context, content, enabled))
            }
        }
    }
}
