/*
 * Singleton factory; each invoke creates a new r9a whose c is set to n9a.BODY.
 */
package unnamed

object BodyConfigFactory : Function0<r9a> {
    override fun invoke(): r9a {
        return r9a().apply {
            c = n9a.BODY
        }
    }
}
