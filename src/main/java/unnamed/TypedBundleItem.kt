/*
 * A BundleItem that rejects an empty id or type with IllegalArgumentException, checked only after
 * the superclass constructor has run.
 */
package unnamed

import android.os.Bundle

class TypedBundleItem(
    bundle: Bundle?,
    id: String,
    type: String
) : BundleItem(bundle, id, type) {

    init {
        if (id.length <= 0) throw IllegalArgumentException("id should not be empty")
        if (type.length <= 0) throw IllegalArgumentException("type should not be empty")
    }

    companion object
}
