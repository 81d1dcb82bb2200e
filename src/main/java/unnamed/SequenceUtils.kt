/*
 * Adapts iterators, nested sequences and generator functions into Kotlin sequences. Sources that
 * cannot restart, such as a shared iterator or a stateful nextFunction, are wrapped so a second
 * iteration throws instead of silently yielding nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

// Builds on the standard library's internal sequence implementations.

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return Sequence { this }.constrainOnce()
}

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // Returning an existing wrapper avoids stacking a second one-shot guard.
    if (this is ConstrainedOnceSequence<T>) {
        return this
    }
    return ConstrainedOnceSequence(this)
}

fun <T> Sequence<Sequence<T>>.flatten(): Sequence<T> {
    val iterator: (Sequence<T>) -> Iterator<T> = { it.iterator() }
    // A mapped sequence is flattened in one step instead of adding another wrapping layer.
    if (this is TransformingSequence<*, *>) {
        @Suppress("UNCHECKED_CAST")
        return (this as TransformingSequence<*, Sequence<T>>).flatten(iterator)
    }
    return FlatteningSequence(this, { it }, iterator)
}

fun <T : Any> generateSequence(nextFunction: () -> T?): Sequence<T> =
    GeneratorSequence(nextFunction, { nextFunction() }).constrainOnce()

fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    when (seed) {
        // A null seed gives an empty sequence. A seeded sequence restarts from its seed on every
        // iteration.
        null -> EmptySequence
        else -> GeneratorSequence({ seed }, nextFunction)
    }
