/*
 * Declares a class that can't be instantiated from outside, because its only constructor is
 * private.
 */
package unnamed

class AnimationDefaults private constructor()
