/*
 * Only a private constructor exists, so outside code cannot create instances.
 */
package unnamed

class UtilityHolder3 private constructor()
