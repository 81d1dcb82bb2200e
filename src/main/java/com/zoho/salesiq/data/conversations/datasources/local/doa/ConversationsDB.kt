package com.zoho.salesiq.data.conversations.datasources.local.doa

/**
 * SQL of the ConversationsDao queries too long to inline, written against the conversations table
 * SiqDatabase creates. The bind names match the DAO method parameters.
 */
object ConversationsDB {
    const val selectAllChats =
        "SELECT * FROM conversations WHERE soid = :soid AND conversation_status = :status ORDER BY last_modified_time DESC"

    const val getClosedChatsLastModifiedTime =
        "SELECT MAX(last_modified_time) FROM conversations WHERE soid = :soid AND conversation_status NOT IN " +
            "(:statusWaiting, :statusConnected, :statusTriggerReplied, :statusSdkConnected, :statusMissed, " +
            ":statusBotTransferMissed, :statusWaitingQueue, :statusBotQueue)"

    const val getReopenedChatsLastModifiedTime =
        "SELECT MAX(last_modified_time) FROM conversations WHERE soid = :soid AND reopen = 1"

    const val getAllOpenChats =
        "SELECT conv_id FROM conversations WHERE soid = :soid AND conversation_status IN " +
            "(:statusConnected, :statusWaiting, :statusTriggerReplied, :statusSdkConnected)"
}
