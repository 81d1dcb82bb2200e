/*
 * Returns the serializer itself when its descriptor already reports nullable, otherwise wraps it
 * in NullableValueSerializer.
 */
package unnamed

fun ValueSerializer.wrapIfNeeded(): ValueSerializer {
    if (descriptor().isNullable()) {
        return this
    }
    return NullableValueSerializer(this)
}

fun String.Companion.touchStringCompanion() {
    val serializer = TextSerializer.INSTANCE
}
