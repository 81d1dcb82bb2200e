/*
 * Builds a TypedBundleItem from a bundle, id and type; both entry points pass their arguments
 * straight through, so they give identical items.
 */
package unnamed

import android.os.Bundle

object CredentialFactory {

    @JvmStatic
    internal fun createFrom(
        data: Bundle,
        id: String,
        type: String
    ): TypedBundleItem {
        return TypedBundleItem(data, id, type)
    }

    @JvmStatic
    internal fun createFromEntrySlice(
        data: Bundle,
        id: String,
        type: String
    ): TypedBundleItem {
        return TypedBundleItem(data, id, type)
    }
}
