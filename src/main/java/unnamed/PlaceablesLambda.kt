package unnamed

/** Places every placeable at the origin. */
class PlaceablesLambda(private val placeables: List<lpb>) : (kpb) -> Unit {

    override fun invoke(scope: kpb) {
        val size = placeables.size
        // The index loop avoids allocating an iterator. Every placeable gets the same 0, 0 offset.
        for (i in 0 until size) {
            kpb.f(scope, placeables[i], 0, 0)
        }
    }
}
