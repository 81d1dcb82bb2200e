/*
 * Supplies on demand the ChatSettings AttributeKey produced by ReflectionHelper.keyFor.
 */
package unnamed

object ClassLookupLambda : Function0<AttributeKey<ChatSettings>> {
    override fun invoke(): AttributeKey<ChatSettings> {
        return ReflectionHelper.keyFor(ChatSettings::class.java)
    }
}
