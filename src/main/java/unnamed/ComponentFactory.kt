/*
 * Each call builds a new ServiceHolder from AppConfig2's lazily created value.
 */
package unnamed

object ComponentFactory : () -> ServiceHolder {
    override fun invoke(): ServiceHolder {
        return ServiceHolder(AppConfig2.lazyInstance.value)
    }

}
