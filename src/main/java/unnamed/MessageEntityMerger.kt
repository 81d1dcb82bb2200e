/*
 * Merges an incoming message with its stored copy field by field and writes the merged entity
 * through the DAO. mergeAndInsertMessages calls mergeMessages, which calls mergeMessageEntities,
 * so all three produce the same merge and insert.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity

object MessageEntityMerger {
	suspend fun mergeMessages(
		messageDao: MessagesDao,
		remote: MessageEntity,
		local: MessageEntity
	) {
		MessageEntityMerger.mergeMessageEntities(messageDao, remote, local)
	}
	suspend fun mergeAndInsertMessages(
		messageDao: MessagesDao,
		remote: MessageEntity,
		local: MessageEntity
	) {
		MessageEntityMerger.mergeMessages(messageDao, remote, local)
	}
	// Values of the incoming message win, except ids and sender details, which the stored message keeps
	suspend fun mergeMessageEntities(
		messageDao: MessagesDao,
		remote: MessageEntity,
		local: MessageEntity
	) {
		// Id, soid and chatId always come from the stored message, whatever the incoming one
		// holds.
		val mid = local.id
		val soId = local.soid
		val chatId = local.chatId
		val mergedTime = if (remote.time != null) {
			remote.time
		} else {
			local.time
		}
		val mergedReplyTo = if (remote.replyTo != null) {
			remote.replyTo
		} else {
			local.replyTo
		}
		val mergedText = if (remote.text != null) {
			remote.text
		} else {
			local.text
		}
		val mergedMessage = if (remote.message != null) {
			remote.message
		} else {
			local.message
		}
		val mergedTranslatedMessage = if (remote.translatedMessage != null) {
			remote.translatedMessage
		} else {
			local.translatedMessage
		}
		val mergedType = if (remote.type != null) {
			remote.type
		} else {
			local.type
		}
		val mergedSequenceId = if (remote.sequenceId != null) {
			remote.sequenceId
		} else {
			local.sequenceId
		}
		// This is isNonSyncedMessage. It is a different field from isNonSyncMessage, which is
		// merged with its own rule further down.
		val mergedNonSynced = if (remote.isNonSyncedMessage != null) {
			remote.isNonSyncedMessage
		} else {
			local.isNonSyncedMessage
		}
		// Sender id, name and type keep the stored value. They fall back to the incoming value
		// only when the stored one is null.
		val mergedSenderId = if (local.senderId != null) {
			local.senderId
		} else {
			remote.senderId
		}
		val mergedSenderName = if (local.senderName != null) {
			local.senderName
		} else {
			remote.senderName
		}
		val mergedSenderType = if (local.senderType != null) {
			local.senderType
		} else {
			remote.senderType
		}
		// An empty incoming clientMessageId counts as absent. For example, incoming "" with stored
		// "c1" keeps "c1".
		val mergedClientMessageId = if (remote.clientMessageId.length == 0) {
			local.clientMessageId
		} else {
			remote.clientMessageId
		}
		// The message uid always comes from the incoming message after StringUtils2.replace with
		// "%" and "_". The stored uid is never used.
		val mergedMessageUid = StringUtils2.replace(remote.messageUid, "%", "_", false)
		val mergedStatus = if (remote.status != null) {
			remote.status
		} else {
			local.status
		}
		val mergedMeta = if (remote.meta != null) {
			remote.meta
		} else {
			local.meta
		}
		val mergedIsEdited = if (remote.isEdited != null) {
			remote.isEdited
		} else {
			local.isEdited
		}
		val mergedEditedTime = if (remote.editedTime != null) {
			remote.editedTime
		} else {
			local.editedTime
		}
		val mergedDeletedTime = if (remote.deletedTime != null) {
			remote.deletedTime
		} else {
			local.deletedTime
		}
		val mergedLastMessageTime = if (remote.lastMessageTime != null) {
			remote.lastMessageTime
		} else {
			local.lastMessageTime
		}
		// The incoming progress wins only when both values are non-null and the incoming one is
		// larger. For example, incoming 80 over stored 40 gives 80, but incoming 30, or a null on
		// either side, keeps the stored value.
		val mergedProgress = if (remote.progress != null && local.progress != null && remote.progress!!
				> local.progress!!
		) {
			remote.progress
		} else {
			local.progress
		}
		// A stored true is kept. Otherwise the incoming value is taken, even when it is null.
		val mergedIsNonSyncMessage =
			if (local.isNonSyncMessage == true) {
				local.isNonSyncMessage
			} else {
				remote.isNonSyncMessage
			}
		// Markdowns always come from the incoming message, including a null value.
		val mergedMarkDowns = remote.markDowns
		val mergedRecordingData = if (remote.recordingData != null) {
			remote.recordingData
		} else {
			local.recordingData
		}
		val mergedTemplateData = if (remote.templateData != null) {
			remote.templateData
		} else {
			local.templateData
		}
		// Arguments are positional, so their order must match the MessageEntity constructor
		// exactly. replyTo sits after status here.
		val mergedEntity: MessageEntity = MessageEntity(
			mid, soId, chatId, mergedTime, mergedText,
			mergedMessage, mergedTranslatedMessage, mergedType,
			mergedSequenceId, mergedSenderId,
			mergedSenderName, mergedSenderType, mergedNonSynced,
			mergedClientMessageId, mergedMessageUid,
			mergedStatus, mergedReplyTo, mergedMeta, mergedIsEdited,
			mergedEditedTime,
			mergedDeletedTime,
			mergedLastMessageTime, mergedProgress,
			mergedIsNonSyncMessage, mergedMarkDowns,
			mergedRecordingData, mergedTemplateData
		)
		// The merged entity carries the stored id, so how it meets the existing row depends on
		// insertMessage's conflict handling.
		messageDao.insertMessage(mergedEntity)
	}
}
