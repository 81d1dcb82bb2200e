/*
 * Stateless, and constructible only through the public marker-taking constructor, which ignores
 * its argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstantsHolder3 private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
