/*
 * Returns false when there is no renderer; otherwise it returns what IsSelectedCheck reports for
 * the renderer.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TextScopeLambda(private val textScope: AnnotatedTextRenderer?) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean = textScope?.let { IsSelectedCheck(it).invoke() as Boolean } ?: false
}
