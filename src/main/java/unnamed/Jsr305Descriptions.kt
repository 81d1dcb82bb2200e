/*
 * Builds a description array from Jsr305Settings. The global level's description comes first, then
 * "under-migration:" plus the migration level's description when one is set, then
 * "@annotation:description" for each user-defined entry in map order.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings

class Jsr305Descriptions(private val settings: Jsr305Settings) : Function0<Array<String>> {
    override fun invoke(): Array<String> {

        val settings = this.settings

        val properties = buildList {
            add(settings.globalLevel.description)

            var migration = settings.migrationLevel

            if (migration != null) {
                add("under-migration:${migration.description}")
            }

            for (property in settings.userDefinedLevelForSpecificAnnotation.entries) {
                add("@${property.key}:${property.value.description}")
            }
        }

        return properties.toTypedArray()
    }
}
