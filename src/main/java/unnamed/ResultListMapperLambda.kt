/*
 * Turns a [type, data] list into AnnotatedText, and data that is false or null gives null text.
 */
package unnamed

private val ResultListMapperLambda = { value: Any? ->

    val list = value as List<Any?>
    val second = list[1]
    val text = if (second == false || second == null) null
    else (ItemRegistry.itemsEntry.data as (Any) -> Any?).invoke(second) as List<*>?

    val dataType = list[0] as String?
    AnnotatedText(text, dataType!!)

}
