/*
 * Declares a class that has only a private constructor and no members.
 */
package unnamed

class NonInstantiableHolder private constructor()
