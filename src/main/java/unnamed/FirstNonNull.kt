package unnamed

/**
 * Returns first unless it is null, then second, which may itself be null.
 */
internal object FirstNonNull : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = if(first != null) first else second;
}
