/*
 * When invoked, hands the settings DAO and a transaction built from the candidates, owner, session
 * name and callback to ThemeUtils.execute.
 */
package unnamed

class LaunchIceTaskLambda(
    private val owner: MeetingsClient,
    private val candidates: List<*>,
    private val sessionName: String,
    private val callback: MeetingPermission
) {
    fun invoke() {
        ThemeUtils.execute(
            owner.settingsDao,
            InsertItemsTransaction2(candidates, owner, sessionName, callback)
        )
    }
}
