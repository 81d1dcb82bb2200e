/*
 * Empty class; its private constructor allows no instances from outside.
 */
package unnamed

class NonInstantiable private constructor() {
}
