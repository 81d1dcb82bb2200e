/*
 * Declares a class that cannot be instantiated: its constructor is private and its body is empty.
 */
package unnamed

class NonInstantiable6 private constructor() {

}
