/*
 * Places each inline item and each link into the kpb scope through kpb.g, paired with its lpb. A
 * link whose function is null gets iq7.b's zero value, and a null list is skipped entirely.
 */
package unnamed

class InlineContentPlacer(private val inlineContentToPlace: List<Pair<lpb, iq7>>?,private val linksToPlace:List<Pair<lpb, Function0<iq7>?>>?) : Function1<kpb, Unit> {
    override fun invoke(scope: kpb) {
        val inlineContentToPlace = inlineContentToPlace
        inlineContentToPlace?.forEach {
            kpb.g(scope, it.first, it.second.a)
        }
        val linksToPlace = linksToPlace
        linksToPlace?.forEach {
            val function = it.second
            kpb.g(scope, it.first, if (function != null) function.invoke().a else iq7.b.getZero_nOcc_ac())
        }
    }
}
