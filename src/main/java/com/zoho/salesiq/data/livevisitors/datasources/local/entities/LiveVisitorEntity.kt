package com.zoho.salesiq.data.livevisitors.datasources.local.entities

/**
 * soid is nullable here although every DAO call takes a non-null soid. unReadCount is held as a
 * String, not a number.
 */
data class LiveVisitorEntity(
    val uvid:String,
    val soid:Long?,
    val uuid:String?,
    val details:String?,
    val previousPriority:Int,
    val priority:Int,
    val integrationData:String?,
    val crmType:Int?,
    val pathLastSyncTime:Long?,
    val attender:Long?,
    val department:Long,
    val inTime:Long,
    val name:String,
    val question:String?,
    val chatId:String?,
    val conversationId:Long?,
    val status:Int?,
    val userId:String?,
    val lastMessageInfo:String?,
    val unReadStatus:String?,
    val availability:Int,
    val unReadCount:String?,
    val notifyTitle:String?,
    val notifyContent:String?,
    val moreKey:String?,
    val botForward:String?,
    val transferPending:String?
)
