/*
 * Exposes the fixed Default, Cancel and Redirect FocusRequester instances plus the
 * FocusRequesterRefs object; the public constructor ignores its marker argument and only delegates
 * to the private one, and redirect is internal.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public class FocusRequesterDefaults private constructor() {

    public constructor(marker: DefaultConstructorMarker?) : this()

    public fun createRefs(): FocusRequesterRefs = FocusRequesterRefs

    /**
     * Returns the default [FocusRequester].
     */
    public val default: FocusRequester
        get() = FocusRequester.Default

    /**
     * Returns the cancelling [FocusRequester].
     */
    public val cancel: FocusRequester
        get() = FocusRequester.Cancel

    /**
     * Returns the redirecting [FocusRequester].
     */
    internal val redirect: FocusRequester
        get() = FocusRequester.Redirect
}
