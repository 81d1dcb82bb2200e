/*
 * Function value that turns any sequence into its iterator.
 */
package unnamed

val SequenceIteratorFunction: (Sequence<*>) -> Iterator<*> = Sequence<*>::iterator
