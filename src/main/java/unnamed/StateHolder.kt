/*
 * Exposes dm6.j as START, reading it afresh on each access.
 */
package unnamed

class StateHolder private constructor() {

     val START: dm6
         get() = dm6.j
}
