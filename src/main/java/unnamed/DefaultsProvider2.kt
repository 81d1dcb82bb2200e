/*
 * getDefault always returns SwitchComparator.DEFAULT; the marker constructor ignores its argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Provides the default [SwitchComparator].
 */
class DefaultsProvider2 private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    fun getDefault(): SwitchComparator = SwitchComparator.DEFAULT
}
