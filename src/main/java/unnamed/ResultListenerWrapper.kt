package unnamed

class ResultListenerWrapper : ValueConsumer<Any?> {
    var target: Any? = null
    val type: Int

    /**
     * Type 0 with no target; accept throws until target is set.
     */
    constructor() {
        this.type = 0
    }

    // The meaning of target depends on type: 0 forwards to a listener, 1 hands the result
    // to a handler, anything else delivers it to the consumers pending under the key in target.
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val listener = (target as ValueConsumer<Any?>?)
                    ?: throw NullPointerException("Listener is not set.")
                listener.accept(value)
            }
            1 -> {
                // A null value is replaced by ResultValue(-3) before it reaches the handler.
                val sc = value as ResultValue? ?: ResultValue(-3)
                val handler = target as ResultHandler
                handler.handle(sc)
            }
            else -> {
                val sc = value as ResultValue?
                val str = target as String
                var list: ArrayList<*>? = null
                // Taking and removing the list under the lock delivers each pending list once.
                // Consumers run outside the lock, and a missing key delivers nothing.
                synchronized(PendingRequests.lock) {
                    list = PendingRequests.map.get(str) as ArrayList<*>? ?: return@synchronized
                    PendingRequests.map.remove(str)
                }
                list?.let {
                    for (i in 0 until it.size) {
                        (it[i] as ValueConsumer<Any?>).accept(sc)
                    }
                }
            }
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }
}
