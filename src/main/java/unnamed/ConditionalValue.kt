/*
 * A passing step in a chain of checks that holds a value with its name, source and log. verify
 * keeps this object when the condition accepts the value, or otherwise returns a
 * ConditionalFailure carrying the same data plus the message.
 */
package unnamed

class ConditionalValue(
    val value: Any?,
    val name: String,
    val source: ConditionSource,
    val log: ConditionLog
) : Conditional() {
    override fun result(): Any? {
        return value;
    }

    override fun verify(message: String?, condition: Function1<Any?, Boolean>): Conditional {
        val current: Any? = this.value;
        if (condition.invoke(current)) {
            return this
        } else {
            val log: ConditionLog = this.log;
            val source: ConditionSource = this.source;
            val name: String = this.name;
            return ConditionalFailure(current, name, message, log, source)
        }
    }
}
