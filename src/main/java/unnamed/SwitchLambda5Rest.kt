/*
 * Maps one argument to a result, with the branch chosen by the selector given at construction, and
 * each branch casts p0 to the type it needs. The branches cover sheet descriptions, embed state
 * after a chat error, sequence and null helpers, serializer lookup, module setup, background
 * drawing, string normalizing, clearing a table and rotation keyframes. Branches that act only for
 * their side effects return Unit. A selector with no branch here is handed to a new SwitchLambda5
 * with the same selector.
 */
package unnamed
import androidx.sqlite.SQLiteConnection as DbConnection
import com.zoho.zsiqavlibrary.di.configureModule
import com.zoho.zsiqavlibrary.ui.component.sample.rotationKeyframes
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * The kinds of the merged lambda SwitchLambda5 that no file of the start set constructs; any other
 * kind is SwitchLambda5's.
 */
class SwitchLambda5Rest(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> {
                // Selectors 0 to 3 each set a fixed description on the sheet's layout scope, and
                // they differ only in the text.
                val layoutScope = p0 as LayoutScope
                val it = "Device notification settings"

                SheetDefaults.setDescription(layoutScope, it)
                Unit
            }
            1 -> {
                val layoutScope = p0 as LayoutScope

                val it = "Battery optimization"

                SheetDefaults.setDescription(layoutScope, it)
                Unit

            }
            2 -> {
                val layoutScope = p0 as LayoutScope

                val it = "Notification issues resolved"

                SheetDefaults.setDescription(layoutScope, it)
                Unit

            }
            3 -> {
                val layoutScope = p0 as LayoutScope
                val it = "Resolve Notification issues"

                SheetDefaults.setDescription(layoutScope, it)
                Unit

            }
            5 -> {
                val it = p0 as ChatErrors
                // Any error other than 6301 disables embedding and clears the stored embed data.
                if ((it).code() != 6301) {
                    // The removed keys and the embednotallowed flag are written with apply, so the
                    // preference write finishes in the background. The in-memory flag and the
                    // launcher refresh below take effect at once.
                    val preferences = PreferenceStore.preferences()
                    val editor = preferences.edit()
                    editor.remove("screenname")
                    editor.remove("app_id")
                    editor.remove("android_channel")
                    editor.putBoolean("embednotallowed", true)
                    editor.apply()
                    ActivityHolder2.embedEnabled = false
                    // The launcher is refreshed with false, after embedEnabled has been cleared.
                    LauncherManager.refreshLauncher(false)
                }
                Unit

            }
            6 -> {
                val it = p0 as Sequence<*>
                // Returns the sequence's iterator without advancing it.
                it.iterator()
            }
            // Returns the argument unchanged.
            7 -> p0
            // Returns true only for a null argument.
            8 -> p0 == null
            9 -> {
                kotlin.collections.c.n0(p0, null)
                throw NullPointerException()
            }
            10 -> {
                val it = p0 as KClass<*>

                // Looks up a serializer for the class. When none is found, an interface gets a
                // PolymorphicClassSerializer and any other class yields null.
                var serializer: KSerializer<*>? = MiscUtilsKt.serializerOrNull(it)

                if (serializer == null) serializer =
                    if (ClassChecks.isInterface(it)) {
                        PolymorphicClassSerializer(it)
                    } else null
                serializer

            }
            11 -> {
                val kClass = p0 as KClass<*>

                // Uses the same lookup as selector 10, but a serializer that is found is then
                // passed through wrapIfNeeded. A null result stays null.
                var serializer: KSerializer<*>? = MiscUtilsKt.serializerOrNull(kClass)

                if (serializer == null) serializer =
                    if (ClassChecks.isInterface(kClass)) {
                        PolymorphicClassSerializer(kClass)
                    } else null


                (serializer)?.wrapIfNeeded()
            }
            12 -> {
                configureModule(p0 as Module)
            }
            13 -> {
                // Selectors 13 to 23 all draw the same background into the given draw scope.
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            14 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            15 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            16 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            17 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            18 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            19 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            20 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            21 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            22 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            23 -> {
                p0 as DrawScope
                ThemeUtils.drawBackground(p0)
                Unit
            }
            24 -> {
                val it = p0 as String
                // A null from the normalizer becomes an empty string, so this branch always
                // returns a String.
                val normalized = StringNormalizer.normalize(it)
                normalized ?: ""
            }
            25 -> {
                (p0) as PlacementScope
                Unit
            }
            26 -> {
                val database = p0 as DbConnection
                // Deletes every row of the tags table. The prepared statement is closed in
                // finally, even when step throws.
                val connection = database.prepare("DELETE FROM tags")
                try {
                    connection.step()
                } finally {
                    connection.close()
                }
                Unit

            }
            // Applies the rotation keyframes to the given tween builder and returns what
            // rotationKeyframes returns.
            27 -> rotationKeyframes(p0 as TweenBuilder)
            28 -> {
                p0 as Event
                Unit
            }
            else -> SwitchLambda5(selector).invoke(p0)
        }
    }
}
