/*
 * Loads the named class through extension.a, looks up three methods by their exact parameter
 * types, and returns true only when each method is public and its e call, given the expected
 * return class, succeeds.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Uses reflection to check that [androidx.window.extensions.layout.DisplayFoldFeature] has public
 * `getType()` returning int and public `hasProperty(int)` and `hasProperties(int[])` returning boolean.
 */
private class FoldFeatureChecker(private val extension: g8d) : () -> Boolean {
    override fun invoke(): Boolean {
        val displayFoldFeatureClass =
            extension.a.loadClass("androidx.window.extensions.layout.DisplayFoldFeature")
        // getMethod throws NoSuchMethodException when a method is missing, so a missing method
        // ends in an exception rather than false.
        val getTypeMethod: Method = displayFoldFeatureClass.getMethod("getType")
        val hasPropertyMethod: Method = displayFoldFeatureClass.getMethod(
            "hasProperty", Int::class.java
        )
        val hasPropertiesMethod: Method = displayFoldFeatureClass.getMethod(
            "hasProperties", IntArray::class.java
        )
        // Boolean::class.java and Int::class.java are the primitive boolean and int classes, not
        // the boxed ones.
        val returnBoolean = Boolean::class.java
        val returnInt = Int::class.java
        // The && chain stops at the first failing check, so any later e calls are skipped.
        return (Modifier.isPublic(getTypeMethod.modifiers) && getTypeMethod.e(returnInt)
                && Modifier.isPublic(hasPropertyMethod.modifiers) && hasPropertyMethod.e(
            returnBoolean
        )
                && Modifier.isPublic(hasPropertiesMethod.modifiers) && hasPropertiesMethod.e(
            returnBoolean
        ))
    }
}
