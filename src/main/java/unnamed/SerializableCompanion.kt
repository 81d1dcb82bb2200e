/*
 * Returns ModelSerializer as the serializer and can be built with a default-constructor marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SerializableCompanion private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()

    fun serializer(): a28 = ModelSerializer
}
