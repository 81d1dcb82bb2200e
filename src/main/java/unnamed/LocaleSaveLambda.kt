/*
 * Suspend block that runs a LocaleSetter for the given context and language code through
 * withContext on the background dispatcher.
 */
package unnamed

import android.content.Context

class LocaleSaveLambda(private val context: Context?, private val languageCode: String?) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        val localeSetter = LocaleSetter(context, languageCode, null);
        CoroutineLauncher.withContext(CoroutineDispatchers.background, ContextBlockLambda(localeSetter, null));
        return Unit;
    }

}
