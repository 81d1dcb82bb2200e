/*
 * Base exception that carries a type string. The optional errorMessage, converted to a String,
 * becomes the exception message.
 */
package unnamed

abstract class TypedException @JvmOverloads constructor(
    open val type: String,
    open val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())
