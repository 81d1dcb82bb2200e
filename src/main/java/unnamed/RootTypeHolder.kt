/*
 * Exposes RootTypes.ROOT through a getter; the constructor is private.
 */
package unnamed

class RootTypeHolder private constructor() {

    val ROOT: RootType
        get() = RootTypes.ROOT

}
