package unnamed

/**
 * Evaluated once on first access; later property changes are ignored.
 */
object KtorInternalFlags {
    /** Whether the `io.ktor.internal.disable.sfg` system property is set to `true`. */
    val disableSfg: Boolean =
        System.getProperty("io.ktor.internal.disable.sfg") == "true"
}
