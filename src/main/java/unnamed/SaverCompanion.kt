/*
 * Returns AnnotatedText.SAVER on each read; outside code cannot construct this class.
 */
package unnamed

internal class SaverCompanion private constructor() {
    public val saver: LazyInitializer
        get() = AnnotatedText.SAVER
}
