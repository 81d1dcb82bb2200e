/*
 * Maps a navigator class to the value of its NavigatorName annotation, and caches each resolved
 * name in NavigatorRegistry.navigatorNames so later lookups for that class skip reflection.
 */
package unnamed

class NavigatorNameResolver private constructor() {
    companion object {
        @JvmStatic
        internal fun getNameForNavigator(navigatorClass: Class<out Navigator>) = NavigatorRegistry.navigatorNames[navigatorClass] ?: run {
            val name = navigatorClass.getAnnotation(NavigatorName::class.java)?.value
            // A missing annotation or an empty value throws IllegalArgumentException, and nothing
            // is cached for that class.
            require(validateName(name)) { "No @Navigator.Name annotation found for " + navigatorClass.simpleName }
            NavigatorRegistry.navigatorNames[navigatorClass] = name!!
            name
        }
        
        internal fun validateName(name: String?) = name?.isNotEmpty() == true
    }
}
