/*
 * Declares an empty class whose only public constructor takes an ignored, nullable marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstantsHolder2 private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
