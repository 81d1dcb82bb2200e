package unnamed

/**
 * Thrown when the body of [content] could not be written.
 */
public class BodyWriteException(content: AbstractHolder) : IllegalStateException(
    "Failed to write body: ${content::class}"
)
