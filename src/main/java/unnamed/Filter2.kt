/*
 * Pairs an optional name with a predicate function over any value.
 */
package unnamed

class Filter2(val name: String?, val predicate: (Any?) -> Any?)
