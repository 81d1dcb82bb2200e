/*
 * The private constructor means no code outside the class can create instances.
 */
package unnamed

class ImageRequestExtras private constructor()
