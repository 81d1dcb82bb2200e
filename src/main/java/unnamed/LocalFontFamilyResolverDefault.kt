/*
 * Default value that reports the missing LocalFontFamilyResolver, then throws NullPointerException
 * whenever invoked.
 */
package unnamed

val LocalFontFamilyResolverDefault: () -> ContextHolder = object : () -> ContextHolder {
    override fun invoke(): ContextHolder {
        CompositionLocals.reportError("LocalFontFamilyResolver")
        throw NullPointerException()
    }
}
