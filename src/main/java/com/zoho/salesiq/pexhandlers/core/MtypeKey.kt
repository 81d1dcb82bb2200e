/*
 * Pairs each routed mtype with its integer code, and `fromCode` maps a raw integer back to its
 * constant, or to null when the integer is unrecognised.
 */
package com.zoho.salesiq.pexhandlers.core

/**
 * Registry of the mtype codes routed by [MtypeDispatcher].
 */
enum class MtypeKey(val code: Int) {
    MODULE_MESSAGE(700),
    STATUS_CODE(24),
    TYPING(112),
    CHAT_INFO(114),
    INFO_MESSAGE(113),
    VISITOR_END_CHAT(35),
    UNREAD_CHAT(57),
    DEPRECATED(-14),
    AUDIO_VIDEO(29),
    MESSAGE_READ(71),
    MESSAGE_DELETION(63),
    MESSAGE_EDIT(64),
    RECORDING(70),
    FORCE_RE_REGISTER(-15),
    LOGOUT(-5);

    companion object {
        /**
         * Codes must stay unique, since `associateBy` keeps only the last constant for a repeated
         * code.
         */
        private val byCode: Map<Int, MtypeKey> = entries.associateBy(MtypeKey::code)

        @JvmStatic
        fun fromCode(code: Int): MtypeKey? = byCode[code]
    }
}
