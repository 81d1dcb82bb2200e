/*
 * Holds one accessor that always returns ProviderKind.NONE; the constructor is private.
 */
package unnamed

class NoneProvider2 private constructor() {
    fun getNone(): ProviderKind {
        return ProviderKind.NONE
    }
}
