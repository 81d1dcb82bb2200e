/*
 * Returns whatever MessageExtrasMapper.gson holds at each call, as a function object.
 */
package unnamed

object GsonProvider3 : () -> com.google.gson.a {
    override fun invoke(): com.google.gson.a {
        return MessageExtrasMapper.gson
    }
}
