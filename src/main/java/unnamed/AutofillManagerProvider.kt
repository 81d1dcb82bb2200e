/*
 * Fallback factory that hands the local's name to CompositionLocals.missingLocal when invoked.
 */
package unnamed

internal object AutofillManagerProvider : () -> AutofillManager {
    override fun invoke(): AutofillManager =
        CompositionLocals.missingLocal("LocalAutofillManager")
}
