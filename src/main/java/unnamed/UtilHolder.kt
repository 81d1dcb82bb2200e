/*
 * Only the marker-taking constructor is public; it delegates to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilHolder private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
