/*
 * Restores a list of saved values into AnnotatedRange objects through rangeSaver's restore
 * function. It keeps the input order and yields one result per element, in a list presized to the
 * input.
 */
package unnamed

object ElementListMapper : (Any?) -> List<AnnotatedRange> {

    override fun invoke(source: Any?): List<AnnotatedRange> {
        val list = source as List<Any>
        val result = ArrayList<AnnotatedRange>(list.size)
        for (i in 0 until list.size) {
            val element = list[i]
            val saver: ValueSaver = rangeSaver
            var range: AnnotatedRange? = null
            // false and null entries are not restored and fail the not-null check below
            if (element != false && element != null) {
                range = (saver.restore as (Any) -> Any?).invoke(element) as AnnotatedRange?
            }
            result.add(range!!)
        }
        return result
    }

}
