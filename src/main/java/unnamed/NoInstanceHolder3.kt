package unnamed

/**
 * The constructor is private and there are no members, so this type can never be instantiated.
 */
class NoInstanceHolder3 private constructor()
