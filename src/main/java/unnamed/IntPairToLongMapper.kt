package unnamed

// Builds the value from a saved list holding two Ints
object IntPairToLongMapper : (Any) -> zdf {

    /**
     * Throws on a non-list, a list shorter than two, or null or non-Int elements.
     */
    override fun invoke(intPair: Any): zdf {
        val list = intPair as List<Any>
        return zdf(
            q3c.c(
                (list[0] as Int?)!!,
                (list[1] as Int?)!!
            )
        )
    }
}
