package unnamed

import kotlin.collections.c

// Formats one map entry as an indented "key = value" line; byte arrays get their own rendering.
object EntryLineFormatter : (Map.Entry<EntryKey, Any?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<EntryKey, Any?>): CharSequence {
        val value = entry.value
        val rendered = when (value) {
            is ByteArray -> c.E0(56, value)
            else -> value.toString()
        }
        // Two-space indent for nesting; a null value renders as "null" through toString.
        return "  " + entry.key.name + " = " + rendered
    }
}
