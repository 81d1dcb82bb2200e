/*
 * Supplies the application's CommonRepository instance, fetched anew on each invocation.
 */
package unnamed

object InstanceProvider4 : () -> CommonRepository
{
    override fun invoke(): CommonRepository = CommonRepository.getInstance(AppConfig2.getApplication())
}
