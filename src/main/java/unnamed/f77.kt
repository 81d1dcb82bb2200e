package unnamed

class f77 {
    val a = LinkedHashMap<Any, Any>()
    val b = LinkedHashMap<Any, Any>()
    val c = LinkedHashMap<Any, Any>()
    val d = b77

    var e: Boolean = true
    var f: Boolean = true
    val g: Boolean = hrb.c

    /**
     * Installing the same plugin key again chains the new configure block onto the earlier one in
     * b, while a keeps its first entry.
     */
    fun a(plugin: t77<*, *>, configure: Any.() -> Unit) {
        val key = plugin.key
        val previous = b[key] as Function1<*, *>?
        b[plugin.key] = d77(previous, configure)

        if (a.containsKey(plugin.key)) return
        a[plugin.key] = e77(plugin)
    }
}
