/*
 * Declares Defaults as an empty class with no members.
 */
package unnamed

 class Defaults
