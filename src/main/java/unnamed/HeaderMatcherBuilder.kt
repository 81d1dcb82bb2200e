/*
 * Collects header filter rules and settings; predicate rules are stored under a masked name rather
 * than a header name.
 */
package unnamed

class HeaderMatcherBuilder {

    var headerListener: LogSink3? = null
    var mode: LogLevel2 = LogLevel2.HEADERS

    val exactRules = ArrayList<Filter2>()
    val predicateRules = ArrayList<Filter2>()

    fun addPredicate(predicate: (String) -> Boolean) {
        val name = "***"
        predicateRules += Filter2(name, predicate)
    }
}
