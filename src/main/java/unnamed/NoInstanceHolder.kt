/*
 * Has only a private constructor and no members, so no other code can create an instance.
 */
package unnamed

class NoInstanceHolder private constructor() {

}
