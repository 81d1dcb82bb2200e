/*
 * Pairs an event name with the group name it belongs to.
 */
package com.zoho.apptics.rateus

data class EventGroupInfo (
    val groupName: String,
    val eventName: String
)
