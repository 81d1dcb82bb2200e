/*
 * Disposes each handle's f when a is called, whatever the cause, including null; toString shows
 * the class name and array.
 */
package unnamed

class DisposeHandlersOnCancel(val handles: Array<zu0>) : wx1 {
    override fun a(cause: Throwable?) {
        this.disposeAll()
    }

    fun disposeAll() {
        for (handle in handles) {
            handle.f.dispose()
        }
    }

    override fun toString(): String  {
        return "DisposeHandlersOnCancel[" + handles + ']'
    }
}
