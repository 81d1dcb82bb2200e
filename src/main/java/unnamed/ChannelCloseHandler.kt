/*
 * Closes the wrapped channel with the throwable it receives, which may be null.
 */
package unnamed

private class ChannelCloseHandler(private val channel: Channel2) :
    Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        channel.close(throwable)
    }
}
