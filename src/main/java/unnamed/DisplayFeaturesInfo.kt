/*
 * Wraps a display-feature list as a value: equality and hash come from the list, and toString
 * prints it inside WindowLayoutInfo{ DisplayFeatures[...] }.
 */
package unnamed

class DisplayFeaturesInfo(val displayFeatures: List<Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so subclasses never compare equal.
        if (other != null && DisplayFeaturesInfo::class.java == other.javaClass) {
            other as DisplayFeaturesInfo
            return displayFeatures == other.displayFeatures
        }
        return false
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        return displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }
}
