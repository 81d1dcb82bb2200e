/*
 * Supplies a LocatedService that GsonHolder.instance creates for that class.
 */
package unnamed

object ServiceLocatorProvider : () -> LocatedService {
    override fun invoke(): LocatedService {
        return GsonHolder.instance.create(LocatedService::class.java) as LocatedService
    }
}
