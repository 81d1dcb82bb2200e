/*
 * Holds four optional span styles: start, center, end and link.
 */
package unnamed

data class Quad(
    val start: SpanStyleSpec?,
    val center: SpanStyleSpec?,
    val end: SpanStyleSpec?,
    val link: SpanStyleSpec?
)
