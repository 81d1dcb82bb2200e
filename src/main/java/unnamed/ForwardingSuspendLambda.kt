package unnamed

/**
 * Block that lets this flow collect into the producer scope it is given.
 */
internal val <T : Any> ChannelFlow<T>.collectToFun: suspend (ProducerScope<T>) -> Unit
    get() = { collectTo(it) }
