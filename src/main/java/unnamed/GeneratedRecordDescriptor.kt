/*
 * Describes a serial structure whose kind is always vvd.d, with element descriptors built lazily
 * from the element count and serial name; equality, hashing and text form rely on a_3 and the
 * element sequence.
 */
package unnamed

class GeneratedRecordDescriptor(serialName: String, elementsCount: Int) : qtb(serialName, null, elementsCount) {
    val serialKind: vvd = vvd.d
    val elementDescriptors = lazy(wb0(elementsCount, serialName, this))

    override fun e(): pcc = serialKind

    /**
     * An index outside the lazily built array throws.
     */
    override fun k(index: Int): pvd = (elementDescriptors.value as Array<pvd>)[index]

    override fun equals(other: Any?): Boolean =
        this === other || other is pvd && other.e() == vvd.d && a_3 == other.l() && nv6.v(this) == nv6.v(other)

    override fun hashCode(): Int {
        val hashCode = a_3.hashCode()
        val iterator = x2(this)
        var result = 1
        // Combine the hashes of all element names
        while (iterator.hasNext()) {
            val name = iterator.next() as String?
            result = result * 31 + (name?.hashCode() ?: 0)
        }
        // With no elements result stays 1, so the hash is a_3's hash times 31 plus 1.
        return hashCode * 31 + result
    }

    override fun toString(): String = wm2.I0(svd(this), ", ", a_3 + "(", ")", null, 56)
}
