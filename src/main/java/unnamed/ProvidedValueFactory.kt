/*
 * Function object that creates a new ProvidedValue on every call.
 */
package unnamed

object ProvidedValueFactory : () -> ProvidedValue {
    public override operator fun invoke() : ProvidedValue {
        return ProvidedValue();
    }
}
