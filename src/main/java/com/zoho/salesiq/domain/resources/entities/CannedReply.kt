/*
 * A canned reply is either a category or a message tagged with categories.
 */
package com.zoho.salesiq.domain.resources.entities

sealed class CannedReply {
    data class Category(val id : Long, val name : String) : CannedReply()
    data class Message(val id : Long, val message : String, val categories : List<Category>) : CannedReply()
}
