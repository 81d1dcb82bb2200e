package unnamed

/**
 * Returns v1 unless it is null, then v2, which may itself be null.
 */
internal object FirstNonNull : Function2<Any?, Any?, Any?> {
    override fun invoke(v1: Any?, v2: Any?): Any? = if(v1 != null) v1 else v2;
}
