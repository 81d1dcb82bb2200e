/*
 * Lazily gives each class its own holder, which starts with an empty soft reference.
 */
package unnamed

import java.lang.ref.SoftReference

class SoftReferenceClassValue : ClassValue<ReferenceHolder>() {
    override fun computeValue(type: Class<*>): ReferenceHolder {
        val holder = ReferenceHolder()
        holder.reference = SoftReference(null)
        return holder
    }
}
