/*
 * Transaction body that stores whether audio is restricted for one meeting member. It updates the
 * enableAudioRestricted column on the row matching the conference and user ids, limited to rows
 * whose viewType is user, and binds the three values through AudioRestrictedBinder. It then
 * notifies change under the same identifier with AudioRestrictedQueryKeys.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UpdateAudioRestrictedLambda(
    val `this$0`: MeetingsClient,
    val `$isAudioRestricted`: Boolean,
    val `$confID`: String,
    val `$userId`: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(transaction: Any?): Any? {
        transaction as NoResultTransaction
        val database: MeetingsDatabase = `this$0`.database
        val isAudioRestricted: Boolean = `$isAudioRestricted`
        val confID: String = `$confID`
        val userId: String = `$userId`
        (database.driver as SqlStatementDriver).execute(
            -947056119,
            "UPDATE MeetingsMemberEntity SET enableAudioRestricted = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
            AudioRestrictedBinder(confID, userId, isAudioRestricted)
        )
        // Runs only after the update has executed, inside the same transaction body.
        database.notifyChanged(-947056119, AudioRestrictedQueryKeys)
        return Unit
    }
}
