/*
 * Exposes ImeOptions.Default through a Default property. The constructor is private.
 */
package unnamed

class DefaultValueCompanion private constructor() {
    val Default: ImeOptions
        get() = ImeOptions.Default
}
