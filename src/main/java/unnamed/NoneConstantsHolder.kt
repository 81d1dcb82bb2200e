/*
 * Property none always returns 0; the private constructor blocks outside instantiation.
 */
package unnamed

class NoneConstantsHolder private constructor() {

    @get:JvmName("getNone-JKCFgKw")
    val none: Int
        get() = 0
}
