/*
 * Holds string keys of two kinds: item-type keys with no prefix, and section keys prefixed brand_,
 * op_ or live_ by report group. Every value is distinct, so keys from different groups can sit in
 * one set without clashing.
 */
package com.zoho.salesiq.domain.reports.entities

/**
 * Logical section keys for “what is loaded / what to show” in reports.
 */
object ReportSectionKeys {

    /**
     * Item-type keys carry no group prefix, so chat_load here never equals op_chat_load below.
     */
    const val ITEM_TYPE_CHAT_LOAD = "chat_load"
    const val ITEM_TYPE_AVAILABILITY = "availability"
    const val ITEM_TYPE_OPERATOR_ENGAGEMENT = "operator_engagement"
    const val ITEM_TYPE_ABANDONMENT_POINT = "abandonment_point"
    const val ITEM_TYPE_CHAT_TOPIC = "chat_topic"
    const val ITEM_TYPE_FEEDBACK = "feedback"
    const val ITEM_TYPE_LONG_RUNNING_CHAT = "long_running_chat"
    const val ITEM_TYPE_ONGOING_CALL = "ongoing_call"

    const val SECTION_BRAND_OVERVIEW = "brand_overview"
    const val SECTION_BRAND_CHATS = "brand_chats"
    const val SECTION_BRAND_CALLS = "brand_calls"
    const val SECTION_BRAND_VISITORS = "brand_visitors"
    const val SECTION_BRAND_DEVICES = "brand_devices"
    const val SECTION_BRAND_REGION = "brand_region"
    const val SECTION_BRAND_SOURCE = "brand_source"

    /**
     * These eleven keys follow the same order as the section fields of OperatorReport, from
     * overview through abandonment.
     */
    const val SECTION_OP_OVERVIEW = "op_overview"
    const val SECTION_OP_CHATS = "op_chats"
    const val SECTION_OP_CALLS = "op_calls"
    const val SECTION_OP_TIME = "op_time"
    const val SECTION_OP_RATINGS = "op_ratings"
    const val SECTION_OP_AVAILABILITY = "op_availability"
    const val SECTION_OP_CHAT_LOAD = "op_chat_load"
    const val SECTION_OP_ACTIONS = "op_actions"
    const val SECTION_OP_WAITING = "op_waiting"
    const val SECTION_OP_TOPICS = "op_topics"
    const val SECTION_OP_ABANDONMENT = "op_abandonment"

    /**
     * live_op_availability stays distinct from op_availability above.
     */
    const val SECTION_LIVE_OVERVIEW = "live_overview"
    const val SECTION_LIVE_ENGAGEMENT = "live_engagement"
    const val SECTION_LIVE_LONG_CHATS = "live_long_chats"
    const val SECTION_LIVE_ONGOING_CALLS = "live_ongoing_calls"
    const val SECTION_LIVE_FEEDBACK = "live_feedback"
    const val SECTION_LIVE_OP_AVAILABILITY = "live_op_availability"

}
