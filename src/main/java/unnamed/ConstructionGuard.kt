/*
 * Empty class whose private constructor stops any instance from being created outside the class.
 */
package unnamed

class ConstructionGuard private constructor()
