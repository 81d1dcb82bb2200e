/*
 * Sends each write through the inherited write when enabled is true, and through writeRaw
 * otherwise.
 */
package unnamed

class BooleanGatedWriter(holder: VariantHolder, val enabled: Boolean) : OutputComposer(holder) {
    override fun write(value: String) {
        if (enabled) super.write(value) else writeRaw(value)
    }
}
