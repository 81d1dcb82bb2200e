/*
 * Returns one fixed serializer instance through a single accessor.
 */
package unnamed

import kotlinx.serialization.KSerializer

object ConferenceMessageInfoCompanion {
    fun serializer(): KSerializer<*> = zz7.a;
}
