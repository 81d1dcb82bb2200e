/*
 * Appends each header name with its value list to the wrapped builder.
 */
package unnamed

class HeaderAddLambda(
    private val builder: HeaderValuesBuilder,
) : Function2<String, List<String>, Unit> {
    override fun invoke(
        name: String,
        values: List<String>,
    ) {
        builder.appendValues(name, values)
    }
}
