/*
 * A private constructor and an empty body leave nothing to create or hold.
 */
package unnamed

class UtilityHolder10 private constructor()
