/*
 * Exposes DefaultableValue.DEFAULT through a getter that reads it on every access.
 */
package unnamed

class DefaultValueProvider private constructor() {
    val default: DefaultableValue
        get() = DefaultableValue.DEFAULT
}
