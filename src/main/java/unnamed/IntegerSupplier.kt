/*
 * Returns mapper.host.value at each call, which may be null.
 */
package unnamed

class IntegerSupplier(private val mapper: ForwardingMapper) : () -> Int? {

    override fun invoke(): Int? {
        return mapper.host.value
    }
}
