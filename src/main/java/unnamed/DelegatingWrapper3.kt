/*
 * Forwards fetch and getFlow to the wrapped delegate. A type of 0 treats the delegate as a
 * Database, and any other type treats it as a PooledDatabase; getFlow returns that delegate's
 * connection.
 */
package unnamed

class DelegatingWrapper3(@JvmField val delegate: Any, @JvmField val type: Int) : StateHolder, Marker4 {

    override suspend fun fetch(sql: String, block: Function1<*, *>): Any? {
        if (type != 0) {
            return (delegate as PooledDatabase).fetch(sql, block)
        }
        return (delegate as Database).fetch(sql, block)
    }

    override fun getFlow(): ConnectionSource {
        if (type != 0) {
            return (delegate as PooledDatabase).connection
        }
        return (delegate as Database).connection
    }
}
