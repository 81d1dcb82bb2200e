package unnamed

/** Compose's composer, under the name the `unnamed` callers use. */
typealias Composer = androidx.compose.runtime.Composer

/**
 * The navigation library's NavHostController, under the name the sheets' callers use.
 */
typealias NavControllerBinder = androidx.navigation.NavHostController
