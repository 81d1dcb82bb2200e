/*
 * Returns the value held in GsonHolder.JsonSerializer each time it is invoked.
 */
package unnamed

object GsonProvider : () -> com.google.gson.a {
    override fun invoke(): com.google.gson.a = GsonHolder.JsonSerializer
}
