/*
 * Builds the name pieces of transfer info messages and gives subclasses the shared lookups they
 * format their text with. The operator id comes from the operation user's lsUid, then its id, each
 * parsed as a Long. The name comes from that id: the localized "you" string when it matches the
 * logged-in user, then the display name known for that id, then the operation user's displayName
 * or name. addToSpan turns a name and id into a span, which is clickable only when it is not the
 * current user. Subclasses implement getInfoMessageSpan and call addToSpan for each name they put
 * into their text.
 */
package com.zoho.salesiq.presentation.messages.utils.infoMessages

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.InfoMessageClickListener
import unnamed.AppUtils

/**
 * operationUser and operatorId are getters, so every access recomputes them from info instead of
 * caching a value.
 */
abstract class TransferInfo(val info: TranscriptMessage.Message.InfoMessage, val listener: InfoMessageClickListener?) {
    /**
     * Add appropriate content to [span].
     * If information can and should be hyperlinked to the user, it will be added along with the [operatorId].
     * A missing [userName] or [operatorId] falls back to the operation user's.
     */
    fun addToSpan(span: MutableList<InfoMessageSpan.Span>, isCurrentUser: Boolean, userName: String? = null, operatorId: Long? = null) {
        // The fallbacks are resolved before the branch, so the current-user span also gets the
        // operation user's name when userName is null.
        val name = userName ?: getUserName()
        val id = operatorId ?: this.operatorId
        // The current user's own name gets no listener or id, so it is shown but cannot be
        // clicked.
        if (isCurrentUser){
            span.add(InfoMessageSpan.Span(username = name))
            return
        }
        span.add(InfoMessageSpan.Span(username = name, onClickListener = listener, userId = id))
    }
    /**
     * Return the span of text that should be displayed within a bubble.
     */
    abstract fun getInfoMessageSpan(): InfoMessageSpan?
    val context: SalesIQApplication get() = SalesIQApplication.getAppContext()
    val operationUser get() = info.operationUser
    val operatorId: Long? get() = getOperatorId(operationUser)
    fun getString(resourceId: Int): String = context.getString(resourceId)
    /**
     * lsUid is used only when it parses as a Long. An unparsable lsUid falls through to id, and an
     * unparsable id gives null. For example, lsUid "abc" with id "42" gives 42.
     */
    private fun getOperatorId(operationUser: TranscriptMessage.Message.InfoMessage.OperationUser?): Long? {
        operationUser?.lsUid?.let {
            it.toLongOrNull()?.let { return it }
        }
        operationUser?.id?.let {
            return it.toLongOrNull()
        }
        return null
    }
    /**
     * Returns an empty string when no name is found, and subclasses check for emptiness to decide
     * whether to build a message.
     */
    fun getUserName() =
        getUserName(operatorId, operationUser) ?: ""

    fun getUserName( operatorId: Long?, operationUser: TranscriptMessage.Message.InfoMessage.OperationUser?) : String? {
        // The current-user check comes first, so the logged-in operator always reads as the
        // localized you string, even when a display name is known.
        if(isCurrentUser(operatorId)){
            return context.getString(R.string.mes_infopanel_you)
        }

        operatorId?.let {
            AppUtils.getUserDisplayName(it)?.let {return it}
        }

        operationUser?.displayName?.let{
            return it
        }

        return operationUser?.name
    }

    fun isCall() : Boolean{
        // A null components list gives false.
        return info.components?.contains("call") == true
    }

    fun isCurrentUser(operatorId: Long?) : Boolean {
        // A null id is never treated as the current user.
        operatorId?.let {
            val currentUserId = AppUtils.getLoggedInUserId()
            return it == currentUserId
        }
        return false;
    }

    fun isCurrentUser() : Boolean {
        return isCurrentUser(operatorId)
    }
}
