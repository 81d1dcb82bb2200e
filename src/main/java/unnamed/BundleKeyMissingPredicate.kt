package unnamed

import android.os.Bundle

internal class BundleKeyMissingPredicate(private val kind: Int, private val source: Bundle) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        // Kind 0 checks an argument name, any other kind a plain key; both test the same bundle.
        val containsKey = when (kind) {
            0 -> source.containsKey(key)
            else -> source.containsKey(key)
        }
        // True means the key is absent from the bundle.
        return !containsKey
    }
}
