/*
 * Returns GsonHolder.JsonSerializer each time it is invoked, as a zero-argument function.
 */
package unnamed

internal object GsonProvider2 : () -> com.google.gson.a {
    override fun invoke(): com.google.gson.a {
        return GsonHolder.JsonSerializer
    }
}
