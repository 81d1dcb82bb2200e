/*
 * Supplies an empty migration list for any given context.
 */
package unnamed

import android.content.Context

object EmptyListLambda : (Context) -> List<Migration> {

    override fun invoke(context: Context): List<Migration> {
        return emptyList()
    }
}
