/*
 * Function object that wraps each LazyListItemInfo in a new ListItemInfoHolder.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo

object LazyItemInfoFactory : Function1<LazyListItemInfo, ListItemInfoHolder> {
    override fun invoke(info: LazyListItemInfo): ListItemInfoHolder {
        return ListItemInfoHolder(info)
    }
}
