/*
 * Sends a status update through the owner's repository; a null key, value or memberType throws at
 * its `!!`.
 */
package unnamed

private suspend fun StatusUpdateCoroutine(owner: MeetingClientImpl, request: StatusRequest) {
    owner.repository.update(
        key = request.key!!,
        value = request.value!!,
        type = MemberType.Companion.actualValueOf(request.memberType!!),
    )
}
