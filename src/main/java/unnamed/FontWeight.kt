package unnamed

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Weights outside 1..1000 are passed to wm7.a with the value in the message.
        if (weight !in 1..1000) {
            wm7.a("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    /**
     * Compares this object with the specified object for order. Returns zero if this object is equal
     * to the specified other object, a negative number if it's less than other, or a positive number
     * if it's greater than other.
     */
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    /**
     * Equality depends only on weight, so FontWeight(400) equals WEIGHT_400.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FontWeight -> false
            else -> weight == other.weight
        }
    }

    /**
     * Using the weight as hash keeps hashCode consistent with equals and compareTo.
     */
    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val WEIGHT_100: FontWeight = FontWeight(100)
        val WEIGHT_200: FontWeight = FontWeight(200)
        val WEIGHT_300: FontWeight = FontWeight(300)
        val WEIGHT_400: FontWeight = FontWeight(400)
        val WEIGHT_500: FontWeight = FontWeight(500)
        val WEIGHT_600: FontWeight = FontWeight(600)
        val WEIGHT_700: FontWeight = FontWeight(700)
        val WEIGHT_800: FontWeight = FontWeight(800)
        val WEIGHT_900: FontWeight = FontWeight(900)

        /**
         * The aliases are the same instances as the WEIGHT constants, not copies.
         */
        val ALIAS_100 = WEIGHT_100
        val ALIAS_200 = WEIGHT_200
        val ALIAS_300 = WEIGHT_300
        val ALIAS_400 = WEIGHT_400
        val ALIAS_500 = WEIGHT_500
        val ALIAS_600 = WEIGHT_600
        val ALIAS_700 = WEIGHT_700
        val ALIAS_800 = WEIGHT_800
        val ALIAS_900 = WEIGHT_900

        /**
         * Nine weights in ascending order, 100 through 900.
         */
        val All: List<FontWeight> = listOf(
            ALIAS_100,
            ALIAS_200,
            ALIAS_300,
            ALIAS_400,
            ALIAS_500,
            ALIAS_600,
            ALIAS_700,
            ALIAS_800,
            ALIAS_900,
        )
    }
}
