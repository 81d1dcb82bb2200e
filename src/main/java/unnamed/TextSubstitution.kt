/*
 * Holds an original string and a mutable substitute, along with whether the substitute is showing
 * and an optional layout cache, with equals and hashCode over all four fields.
 */
package unnamed

class TextSubstitution(
    @JvmField val original: String,
    @JvmField var substitute: String
) {
    /**
     * Since substitute, this flag and layoutCache are var, equality and hash change whenever any
     * of them is reassigned.
     */
    @JvmField var isShowingSubstitution: Boolean = false
    @JvmField var layoutCache: ParagraphLayoutCache? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitution) return false

        if (original != other.original) return false
        if (substitute != other.substitute) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false

        return true
    }

    override fun hashCode(): Int {
        var result = DataClassUtils.hashString(original.hashCode() * 31, 31, substitute)
        result = 31 * (result + isShowingSubstitution.hashCode())
        result += layoutCache?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        // The text lists only layoutCache and isShowingSubstitution, closed by the ')' passed to
        // appendBoolean.
        return DataClassUtils.appendBoolean(
            StringBuilder("TextSubstitution(layoutCache=").append(layoutCache).append(", isShowingSubstitution="),
            isShowingSubstitution,
            ')'
        )
    }
}
