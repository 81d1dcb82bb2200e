/*
 * Holds a deferred action that runs a SetValueTransaction with act and busy on the owner's
 * transcript DAO.
 */
package unnamed

class OwnerTitleCoroutine(
    val owner: MeetingsClient,
    val act: String,
    val busy: String
) {

    val run = {
        val transcriptData = owner.transcriptDao

        utils.execute(transcriptData, SetValueTransaction(owner, act, busy))
    }
}
