/*
 * A shared factory that builds a TriggerLookup from TriggerSources.create() each time it is
 * invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public object TriggerLookupFactory : Lambda<TriggerLookup>(0), Function0<TriggerLookup> {
    override fun invoke(): TriggerLookup = TriggerLookup(TriggerSources.create())
}
