/*
 * Looks up a definition in this instance's ConcurrentMapHolder and passes the value found to
 * CommonUtils.checkNullOrThrow.
 */
package unnamed

class DefinitionSubmitter {
    val converter: ConcurrentMapHolder = ConcurrentMapHolder()

    fun submit(definition: ApiModule) {
        val value = converter.getValueForKey(definition)
        CommonUtils.checkNullOrThrow(value)
    }
}
