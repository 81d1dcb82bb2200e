package unnamed

/**
 * Cannot be instantiated from outside, since its sole constructor is private.
 */
class NonInstantiableHolder2 private constructor()
