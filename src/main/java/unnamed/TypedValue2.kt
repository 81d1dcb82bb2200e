/*
 * Passes a type and optional message to fw3, throwing IllegalArgumentException when type is empty.
 */
package unnamed

class TypedValue2 @JvmOverloads constructor(
    override val type: String,
    message: CharSequence? = null,
) : fw3(type,message) {
    init {
        require(type.isNotEmpty()) {
            "type must not be empty"
        }
    }
}
