package unnamed

/**
 * Updates the holder's saver, registry, key, value and inputs. When the registry
 * or the key changed, the current entry is dropped and the holder refreshed.
 */
class HolderUpdateAction(
    private val holder: rdd<Any?>,
    private val saver: yed,
    private val registry: bed,
    private val finalKey: String,
    private val value: Any?,
    private val inputs: Array<Any?>
) : () -> Unit {
    override fun invoke() {
        val target = holder
        val newSaver = saver
        val newRegistry = registry
        val key = finalKey
        val newValue = value
        val newInputs = inputs
        
        // Set to 1 only when the registry or the key differs. Saver, value and inputs never count.
        var changed = 0
        
        // The registry is compared by identity and the key by equality.
        if (target.b !== newRegistry) {
            target.b = newRegistry
            changed = 1
        }
        
        if (target.c != key) {
            target.c = key
            changed = 1
        }
        
        target.a = newSaver
        target.d = newValue
        target.e = newInputs
        
        val entry = target.f
        // The entry is dropped only when it exists and something changed. The holder is then
        // refreshed without it.
        if (entry != null && changed != 0) {
            (entry as nx8).O()
            target.f = null
            target.a()
        }
    }
}
