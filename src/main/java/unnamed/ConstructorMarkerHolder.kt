/*
 * Holds no state, and its public constructor ignores the marker and delegates to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()
}
