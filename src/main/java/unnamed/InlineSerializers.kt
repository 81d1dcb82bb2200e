package unnamed

/**
 * Membership in this set uses descriptor equality.
 */
public val inlineTypes: Set<TypeDescriptor> = setOf(
    UnsignedIntSerializer.descriptor,
    UnsignedLongSerializer.descriptor,
    UnsignedByteSerializer.descriptor,
    UnsignedShortSerializer.descriptor
)

/** Whether this descriptor is inline and one of the unsigned number types. */
fun
TypeDescriptor.isSupportedInline(): Boolean = isInline && inlineTypes.contains(this)
