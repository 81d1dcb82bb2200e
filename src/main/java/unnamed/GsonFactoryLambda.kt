/*
 * Zero-argument function that returns `GsonHolder.instance` each time it is invoked.
 */
package unnamed

internal object GsonFactoryLambda: Function0<com.google.gson.a>{
    override fun invoke(): com.google.gson.a = GsonHolder.instance
}
