/*
 * Supplies a gff by passing the name "LocalTextToolbar" to g33.b on each invocation.
 */
package unnamed

object LocalTextToolbarProvider : () -> gff {
    override fun invoke(): gff = g33.b("LocalTextToolbar")
}
