package com.zoho.salesiq.pexhandlers.core

import java.util.Hashtable

/**
 * Typed wrapper around the raw Hashtable for a `customMessage` pex event. Gives stable
 * accessors for the envelope fields. The full raw message is still available via [raw] for
 * module-specific data.
 */
class CustomMessageEnvelope(val raw: Hashtable<*, *>) {
    /**
     * Each getter reads raw again on every access, so changes to raw show through. Conversion is
     * done by the HashtableExt helpers.
     */
    val module: String get() = raw.string("module")
    val chid: String get() = raw.string("chid")
    val question: String get() = raw.string("question")
    val uvid: String get() = raw.string("uvid")
    val visitorId: Long get() = raw.long_("visitorid")
    val deptId: Long get() = raw.long_("deptid")
    val attender: Long get() = raw.long_("attender")
}
