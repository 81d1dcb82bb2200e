/*
 * Serializable pair of optional stats settings with value equality: two configs are equal when
 * both fields match, nulls included, and the hash combines both fields.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class StatsConfig(
    val statsMaxSize: Int?,
    val statsInterval: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StatsConfig) {
            return false
        }

        if (this.statsMaxSize != other.statsMaxSize) {
            return false
        }
        if (this.statsInterval != other.statsInterval) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so statsMaxSize 2 with statsInterval null gives 2*31+0 = 62.
        val result = (this.statsMaxSize?.hashCode() ?: 0) * 31 +
            (this.statsInterval?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "{statsMaxSize=$statsMaxSize, statsInterval=$statsInterval}"
}
