/*
 * Exposes ResultHolder.customResponse, read again on each access. Cannot be constructed from
 * outside.
 */
package unnamed

class CustomResponseHolder private constructor() {
    val customResponse
        get() = ResultHolder.customResponse
}
