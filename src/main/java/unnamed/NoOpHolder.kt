/*
 * Empty class whose private constructor prevents instantiation from outside.
 */
package unnamed

class NoOpHolder private constructor()
