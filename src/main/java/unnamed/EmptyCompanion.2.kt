package unnamed

/**
 * Has no members, and the private constructor blocks outside instantiation.
 */
class EmptyCompanion private constructor()
