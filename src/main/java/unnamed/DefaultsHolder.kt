/*
 * Declares an empty class whose private constructor keeps other code from creating instances.
 */
package unnamed

class DefaultsHolder private constructor()
