package unnamed

/** Compose's composer, under the name the `unnamed` and lowered callers use. */
typealias Composer = androidx.compose.runtime.Composer
