/*
 * Holds a shared TAG string built by iz8.n from a fixed literal.
 */
package unnamed

abstract class WorkerLogTags
{
    companion object
    {
        @JvmField
        val TAG: String = iz8.n("BrdcstRcvrCnstrntTrckr")
    }
}
