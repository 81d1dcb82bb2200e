/*
 * Abstract base holding a mutable token; subclasses may override its accessors.
 */
package unnamed

abstract class TokenHolder {
    open var token: String = ""
}
