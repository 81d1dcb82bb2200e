/*
 * Returns true when the renderer's annotatedText equals its state's input text; a null state value
 * or input compares against null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IsSelectedCheck(private val renderer: AnnotatedTextRenderer) : Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        val annotated = renderer.annotatedText
        val value = renderer.state.value
        val input = value?.input
        val text = input?.text
        return annotated == text
    }
}
