/*
 * Exposes a fixed set of input-method actions as StringResourceHolder values. Each getter runs
 * again on every read, and all but one return a shared value that StringResourceHolder itself
 * keeps.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
public object ImeActions {
    @Stable
    public val Default: StringResourceHolder get() = StringResourceHolder.defaultAction
    /**
     * Unlike the other actions, None builds a new holder from 0 on every read instead of reading a
     * member of StringResourceHolder.
     */
    @Stable
    public val None: StringResourceHolder get() = StringResourceHolder(0)
    @Stable
    public val Unspecified: StringResourceHolder get() = StringResourceHolder.unspecifiedAction
    @Stable
    public val Go: StringResourceHolder get() = StringResourceHolder.goAction
    @Stable
    public val Search: StringResourceHolder get() = StringResourceHolder.searchAction
    @Stable
    public val Send: StringResourceHolder get() = StringResourceHolder.sendAction
    @Stable
    public val Previous: StringResourceHolder get() = StringResourceHolder.previousAction
    @Stable
    public val Next: StringResourceHolder get() = StringResourceHolder.nextAction
    @Stable
    public val Done: StringResourceHolder get() = StringResourceHolder.doneAction
}
