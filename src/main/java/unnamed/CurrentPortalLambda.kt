/*
 * Runs syncTagsUseCase on the owner, passing the current portal from AppUtils.
 */
package unnamed

class CurrentPortalLambda(private val owner: ConversationsJavaHelper) {
    suspend operator fun invoke() {
        owner.syncTagsUseCase.invoke(AppUtils.getCurrentPortal())
    }
}
