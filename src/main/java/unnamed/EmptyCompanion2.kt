package unnamed

/**
 * Has no members, and its private constructor keeps code outside the class from creating it.
 */
class EmptyCompanion2 private constructor()
