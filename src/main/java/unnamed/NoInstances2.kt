package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/** Stateless holder; created only through the marker constructor. */
class NoInstances2 private constructor() {
    /**
     * The marker argument is ignored and only gives this constructor its own signature.
     */
    constructor(marker: DefaultConstructorMarker?) : this()
}
