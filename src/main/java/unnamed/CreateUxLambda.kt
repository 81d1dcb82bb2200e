package unnamed

internal object CreateUxLambda : Function0<UxHolder>     {
    /**
     * Each call builds a new UxHolder from ContextProvider2.provide().
     */
    override fun invoke() = UxHolder(ContextProvider2.provide())
}
