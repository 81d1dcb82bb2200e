/*
 * Builds an AnimatedContentSupport from params only when the shared
 * AnimatedContentSupport.animatedContentEnabled flag is set and the params' info yields a
 * transition, and returns null otherwise. testOverrideAvailability writes that same flag, so it
 * changes the outcome of every later parse call.
 */
package unnamed

import kotlin.jvm.internal.Reflection

object AnimatedContentHelper {
    val apiAvailable: Boolean
        get() = AnimatedContentSupport.animatedContentEnabled

    /**
     * Get content parsed if supporting
     * null otherwise
     */
    fun parseAnimatedContent(params: AnimatedContentParams): AnimatedContentSupport? {
        if (!apiAvailable) return null
        // A null transition ends parsing with null before the later checks run.
        val anim = params.info.getTransition() ?: return null
        val enumConstants = anim.javaClass.enumConstants
        if (enumConstants == null || kotlin.collections.c.U0(enumConstants) == null) {
            StateValues.wrap(anim)
        }
        if (params.label == null) {
            Reflection.a.b(anim.javaClass).k()
        }
        return AnimatedContentSupport(params)
    }

    fun testOverrideAvailability(enabled: Boolean) {
        AnimatedContentSupport.animatedContentEnabled = enabled
    }
}
