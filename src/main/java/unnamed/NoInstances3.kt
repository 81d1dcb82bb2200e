/*
 * The private constructor and empty body leave no code able to create an instance.
 */
package unnamed

class NoInstances3 private constructor()
