package unnamed

/** Consumer that ignores every value it receives. */
internal object NoOpConsumer : (InputFieldValue) -> Unit {
    /**
     * Returns Unit without reading the value, so every input is accepted.
     */
    override fun invoke(value: InputFieldValue) = Unit
}
