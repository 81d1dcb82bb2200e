/*
 * Returns the phone found for the logged-in user's id, which may be null.
 */
package unnamed

class PhoneFetchCoroutine : suspend (TaskScope) -> String? {

    override suspend fun invoke(scope: TaskScope): String? {
        return AppUtils.getUserPhone(AppUtils.getLoggedInUserId())
    }
}
