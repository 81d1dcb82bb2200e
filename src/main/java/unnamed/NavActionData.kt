/*
 * Holds a navigation destination id with optional options and an argument bundle, and gives it
 * value equality. Two instances are equal when the id and options match and the bundles are both
 * null, the same object, or equal by content through ViewBinder.bundlesEqual. hashCode folds in
 * the same three parts.
 */
package unnamed

import android.os.Bundle

class NavActionData(val destinationId: Int) {
    var navOptions: NavigationOptions? = null
    var arguments: Bundle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavActionData) return false

        val otherAction = other as NavActionData
        if (destinationId != otherAction.destinationId) return false
        if (navOptions != otherAction.navOptions) return false
        val ownArguments = arguments
        val otherArguments = otherAction.arguments
        // The same reference, including both null, ends the check as equal before any content
        // comparison.
        if (ownArguments == otherArguments) return true
        if (ownArguments == null || otherArguments == null) return false
        if (!ViewBinder.bundlesEqual(ownArguments, otherArguments)) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = destinationId
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        val ownArguments = arguments
        // With no arguments the result is 31 * destinationId plus the options hash, so id 5 with
        // no options gives 155.
        if (ownArguments != null) result = 31 * result + ViewBinder.bundleHashCode(ownArguments)
        return result
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(NavActionData::class.java.simpleName)
        // The id prints in hex and the arguments never print, so id 255 gives NavActionData(0xff).
        sb.append("(0x").append(Integer.toHexString(destinationId)).append(")")
        if (navOptions != null) {
            sb.append(" navOptions=").append(navOptions)
        }
        return sb.toString()
    }
}
