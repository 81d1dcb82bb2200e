/*
 * The only public constructor takes a DefaultConstructorMarker and delegates to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class NonInstantiable11 private constructor() {
    constructor(marker: DefaultConstructorMarker) : this()
}
