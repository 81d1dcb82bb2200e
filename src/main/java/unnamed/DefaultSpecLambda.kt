/*
 * Shared lambda that ignores its transition argument and always returns the same fixed object.
 */
package unnamed

val LambdaMemoizedFixedTransition =
    { _: AnimatingTransition -> androidx.compose.animation.c.c }
