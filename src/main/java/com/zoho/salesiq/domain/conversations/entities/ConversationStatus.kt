/*
 * Maps each conversation status to an integer code. The codes skip 4 and 19 and do not follow
 * declaration order, so look a status up by code, never by ordinal.
 */
package com.zoho.salesiq.domain.conversations.entities

enum class ConversationStatus(val code: Int) {
    PickUpByMail(-2), Missed(-1), Attended(1), UnAttended(0), Waiting(2), Connected(3), Ended(5),
    Live(6), ConvertedAsRequest(7), PushToCrm(8), TriggerReplied(9), PushToSalesforce(10),
    /**
     * Invalid uses -100, set well apart from every other code.
     */
    Invalid(-100), SdkConnected(11), BotTransferMissed(12), CallCount(13), ReActive(14),
    ReOpen(15), BotUser(16), WaitingQueue(17), BotQueue(18), Open(20), OnHold(21), Closed(22)
}
