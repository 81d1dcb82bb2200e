package unnamed

/**
 * Stateless singleton with no members.
 */
object EmptyHolder2
