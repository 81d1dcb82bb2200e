/*
 * Builds Tags from a class-keyed map through AppUtils.unmodifiableMapCopy.
 */
package unnamed

object RequestParamsFactory {
    @JvmStatic
    fun from(params: Map<Class<*>, Any>): Tags {
        return Tags(AppUtils.unmodifiableMapCopy(params))
    }
}
