/*
 * Serializable holder of a nullable status; toString starts with {status= and ends with a closing
 * brace.
 */
package unnamed

@SerializableAnnotation
data class HoldState(val status: String?) {
    override fun toString(): String {
        return ViewUtils2.appendCharAndBuild(StringBuilder("{status="), status, '}')
    }
}
