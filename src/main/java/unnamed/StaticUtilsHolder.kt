/*
 * Declares a memberless class that only its private constructor can create.
 */
package unnamed

internal class StaticUtilsHolder private constructor()
