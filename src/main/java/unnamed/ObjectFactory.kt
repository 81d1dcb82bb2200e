/*
 * Creates a DisplayName pairing the given name with initials that AvatarHelper computes from it.
 */
package unnamed

object ObjectFactory {
    fun getInstance(name: String): DisplayName {
        return DisplayName(name, AvatarHelper.initials(name))
    }
}
