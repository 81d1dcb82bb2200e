/*
 * An empty class that outside code can never construct.
 */
package unnamed

class NonInstantiableHolder private constructor() {
}
