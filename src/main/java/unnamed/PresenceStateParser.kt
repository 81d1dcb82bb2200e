/*
 * Maps a string to MemberType.ACTIVE on an exact match with its value; any other string gives
 * SILENT.
 */
package unnamed

class PresenceStateParser private constructor() {
    fun actualValueOf(value: String): MemberType {
        return if (value == MemberType.ACTIVE.value) MemberType.ACTIVE else MemberType.SILENT
    }
}
