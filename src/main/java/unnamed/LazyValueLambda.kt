package unnamed

class LazyValueLambda(
    private val source: WmsConfig,
) : () -> Any? {
    override fun invoke(): Any? {
        return ValueFactory.create(HttpClientConfigurer2(source))
    }
}
